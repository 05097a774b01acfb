/*
 * Reports an error with a title and an issue type, optionally attaching the throwable that caused
 * it.
 */
package app.domain.interactor

interface ErrorReporter {
    fun sendError(title: String, issueType: String, throwable: Throwable? = null)
}
