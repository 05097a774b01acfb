/*
 * Holds a log tag equal to SignUpPresenter's simple class name, for that presenter's logging.
 */
package app.authentication.presenter

object SignUpLogTag {
    internal val TAG: String = SignUpPresenter::class.java.simpleName
}
