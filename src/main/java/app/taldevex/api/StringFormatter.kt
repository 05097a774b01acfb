/*
 * Declares a one-method contract that turns one string into another.
 */
package app.taldevex.api

interface StringFormatter {
    fun format(text: String): String
}
