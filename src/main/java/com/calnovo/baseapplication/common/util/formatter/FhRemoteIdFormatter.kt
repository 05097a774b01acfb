package com.calnovo.baseapplication.common.util.formatter

import app.taldevex.api.StringFormatter

/**
 * The web sign-in hands the remote identifier in its final form.
 */
class FhRemoteIdFormatter : StringFormatter {
    override fun format(text: String): String = text
}
