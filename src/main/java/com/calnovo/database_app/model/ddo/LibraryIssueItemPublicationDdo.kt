/*
 * Publication of a library issue: id, optional name, XML and PDF permission flags.
 */
package com.calnovo.database_app.model.ddo

data class LibraryIssueItemPublicationDdo(
    val id: Int,
    val name: String?,
    val allowXml: Boolean,
    val allowPdf: Boolean
)
