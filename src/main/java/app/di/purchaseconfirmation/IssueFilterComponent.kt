/*
 * Declares one infix inject method taking a FilterPresenter.
 */
package app.di.purchaseconfirmation

import app.payment.presenter.injection.generic.FilterPresenter

interface IssueFilterComponent {
    infix fun inject(presenter: FilterPresenter)
}
