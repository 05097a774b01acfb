/*
 * Implements id formatting by passing the id straight to the injected StringFormatter and
 * returning its result unchanged.
 */
package app.domain.interactor

import app.taldevex.api.StringFormatter

class IdFormatterImpl(private val remoteIdFormatter: StringFormatter) : IdFormatter {

    override fun format(unformattedId: String) = remoteIdFormatter.format(unformattedId)
}
