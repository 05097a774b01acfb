/*
 * Returns a new storefront fragment, with no arguments set, on each call; it is used for the shop
 * tab.
 */
package app.core.mobile.common.presentation.storefront.view.fragment

import app.billing.presenter.injection.StorefrontFragment

/**
 * Builds the shop tab's fragment.
 */
object StorefrontFragmentFactory {
    fun newInstanceOfStorefrontFragment(): StorefrontFragment = StorefrontFragment()
}
