/*
 * Declares one infix inject method taking an InternationalStoresActivity.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.profile.view.activity.InternationalStoresActivity

interface InternationalStoresComponent {
    infix fun inject(internationalStoresActivity: InternationalStoresActivity)
}
