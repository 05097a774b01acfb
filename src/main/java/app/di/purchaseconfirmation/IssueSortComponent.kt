/*
 * Declares one infix inject method taking a SortPresenter.
 */
package app.di.purchaseconfirmation

import app.payment.presenter.injection.generic.SortPresenter

interface IssueSortComponent {
    infix fun inject(presenter: SortPresenter)
}
