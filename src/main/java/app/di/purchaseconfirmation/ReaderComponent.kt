/*
 * Declares one infix inject method taking a PartialSignUpFragment.
 */
package app.di.purchaseconfirmation

import app.auth.view.PartialSignUpFragment

interface ReaderComponent {
    infix fun inject(partialSignUpFragment: PartialSignUpFragment)
}
