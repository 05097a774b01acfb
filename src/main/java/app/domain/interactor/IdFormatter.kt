/*
 * Contract for turning an unformatted id string into a formatted string.
 */
package app.domain.interactor

interface IdFormatter {
    fun format(unformattedId: String): String
}
