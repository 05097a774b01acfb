/*
 * Declares an MvpView contract that exposes view-type options as ints, merges a guest user by
 * email, and maps a button name to a view type.
 */
package app.auth.view

import com.calnovo.core.presentation.mvp.contract.MvpView

interface AuthViewTypePresenter : MvpView {

    val authViewTypeOptions: List<Int>
    fun mergeGuestUser(email: String)
    fun toViewType(buttonName: String): Int
}
