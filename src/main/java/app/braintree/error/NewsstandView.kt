/*
 * Immutable record of a newsstand: numeric ids and type, names, catalog, and currency, locale and
 * language codes.
 */
package app.braintree.error

data class NewsstandView(
    val id: Int,
    val projectId: Int,
    val type: Int,
    val name: String,
    val internalName: String,
    val catalogId: Int,
    val currencyCode: String,
    val localeCode: String,
    val languageCode: String
)
