package app.core.client.common.data.formatter

import app.taldevex.api.StringFormatter

/**
 * An Auth0 user id names its connection before a "|" ("auth0|5f7c8e..."); the remote id is the
 * part after it.
 */
class Auth0RemoteIdFormatter : StringFormatter {
    override fun format(text: String): String = text.substringAfterLast('|')
}
