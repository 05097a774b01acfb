/*
 * Declares one infix inject method taking a ThirdPartyLibrariesActivity.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.profile.view.activity.ThirdPartyLibrariesActivity

interface ThirdPartyLibrariesComponent {
    infix fun inject(thirdPartyLibrariesActivity: ThirdPartyLibrariesActivity)
}
