package app.core.client.common.data.formatter

import app.taldevex.api.StringFormatter

/**
 * A Gigya UID is the remote id as it is.
 */
class GigyaRemoteIdFormatter : StringFormatter {
    override fun format(text: String): String = text
}
