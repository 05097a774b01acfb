/*
 * Declares one infix inject method taking a StorefrontFragment.
 */
package app.di.purchaseconfirmation

import app.billing.presenter.injection.StorefrontFragment

interface MetricsComponent {
    infix fun inject(activity: StorefrontFragment)
}
