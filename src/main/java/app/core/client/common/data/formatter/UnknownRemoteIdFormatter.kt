package app.core.client.common.data.formatter

import app.taldevex.api.StringFormatter

/**
 * With no known identity provider the id is kept as the server gives it.
 */
class UnknownRemoteIdFormatter : StringFormatter {
    override fun format(text: String): String = text
}
