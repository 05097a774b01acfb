/*
 * Defines a package-wide log tag and two file-private constants.
 */
package app.domain.interactor

val TAG: String = ArchiveInteractorImpl::class.java.simpleName
private const val SYNC_PAGE_SIZE = 1000
private const val BULK_DELAY = 5000L
