/*
 * Immutable value holding a publication's archived state; isCheckout is null unless given.
 */
package app.domain.interactor

data class ArchiveStateDto(val publicationId: Int, val issuedId: Int, val archived: Boolean, val isCheckout: Boolean? = null)
