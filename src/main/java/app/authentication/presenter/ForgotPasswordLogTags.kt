/*
 * Holds the log tag, which is the simple class name of ForgotPasswordPresenterImpl.
 */
package app.authentication.presenter

object ForgotPasswordLogTags {
    val TAG = ForgotPasswordPresenterImpl::class.java.simpleName
}
