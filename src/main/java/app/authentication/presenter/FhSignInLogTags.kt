/*
 * Holds the log tag, which is the simple class name of FhSignInPresenter.
 */
package app.authentication.presenter

object FhSignInLogTags {
    val TAG = FhSignInPresenter::class.java.simpleName
}
