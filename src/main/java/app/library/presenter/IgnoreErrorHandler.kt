/*
 * Error callback that takes any Throwable and does nothing with it.
 */
package app.library.presenter

object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
    }
}
