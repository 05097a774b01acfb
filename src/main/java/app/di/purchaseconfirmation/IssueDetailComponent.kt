/*
 * Declares one infix inject method taking a SearchFragment.
 */
package app.di.purchaseconfirmation

import app.payment.presenter.injection.SearchFragment

interface IssueDetailComponent {
    infix fun inject(searchFragment: SearchFragment)
}
