/*
 * Declares one infix inject method taking a NavigationListFragment.
 */
package app.di.purchaseconfirmation

import app.settings.profile.NavigationListFragment

interface AccountSettingsComponent {
    infix fun inject(navigationListFragment: NavigationListFragment)
}
