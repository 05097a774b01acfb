/*
 * Declares one infix inject method taking a DeepLinkActivity.
 */
package app.di.purchaseconfirmation

import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity

interface DeepLinkComponent {
    infix fun inject(deepLinkActivity: DeepLinkActivity)
}
