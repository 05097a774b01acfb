/*
 * Declares one infix inject method taking a SelectionPresenter.
 */
package app.di.purchaseconfirmation

import app.payment.presenter.injection.generic.SelectionPresenter

interface IssueSelectionComponent {
    infix fun inject(presenter: SelectionPresenter)
}
