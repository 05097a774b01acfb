/*
 * Declares the sign-in, sign-up and conditions-link analytics events that sign-up screens report.
 */
package app.domain.interactor

import android.util.SparseArray

interface AnalyticsTracker{
    fun trackSignInAction(sourceScreen:String)
    fun trackSignUpAction(sourceScreen: String)
    fun trackClickOnConditionsLink(id: Int, params: SparseArray<String>?)
}
