/*
 * Builds the library's issue list by combining stored library rows with per-issue download
 * information from the SDK repository. The mapping helper matches both sources on issue and
 * publication ids, then marks each matched item as ready or not allowed. Ready items also get
 * their size from the SDK's file size. Sort preferences pass straight through to the configuration
 * repository. The hidden and revoked updates read their rows first, then change entitlement status
 * and delete those issues through the SDK.
 */
package app.domain.interactor

import com.calnovo.baseapplication.common.domain.mapper.toIssueItem
import com.calnovo.database_app.mapper.NewsstandDatabaseConverter
import com.calnovo.database_app.model.EntitlementStatus
import com.calnovo.database_app.model.dao.LibraryIssueTable
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import app.domain.repository.library.LibraryConfigurationRepository
import app.domain.repository.sdk.SdkRepository
import app.library.model.DownloadStatus
import app.library.model.IssueItem
import app.core.base.presentation.library.model.items.LibrarySortType
import app.database.repository.NewsstandsDatabaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LibraryIssuesInteractorImpl(private val libraryIssuesLoaderInteractor: LibraryIssuesSource,
		private val libraryConfigurationRepository: LibraryConfigurationRepository,
		private val taldevexDatabaseRepository: NewsstandsDatabaseRepository,
		private val connectionRepository: ConnectivityRepository,
		private val calnovoSdkRepository: SdkRepository
) : LibraryIssuesInteractor {

	/**
	 * Cold flow: nothing runs until collected, then it emits zero, one or two lists, the cached
	 * rows first and then the server result.
	 */
	override suspend fun fetchIssues(locally: Boolean): Flow<List<IssueItem>> = flow {
		val issuesInformation = calnovoSdkRepository.getIssuesInformation()
		val fromDatabase = taldevexDatabaseRepository.getLibraryIssues()
		val fromDatabaseItems = toIssueItemsList(fromDatabase, issuesInformation)
		// An empty cache is skipped so collectors never receive an empty first list before the
		// server answer.
		if (fromDatabaseItems.isNotEmpty()) {
			emit(fromDatabaseItems)
		}

		// The server load runs only when online and the caller did not ask for local data only.
		if (connectionRepository.isConnected() && !locally) {
			val fromServer = libraryIssuesLoaderInteractor.loadLibraryIssues()
			emit(toIssueItemsList(fromServer, issuesInformation))
		}
	}

	/**
	 * Returns null when no row matches both ids.
	 */
	override suspend fun getIssueItem(issueId: Int, udid: Int): IssueItem? {
		taldevexDatabaseRepository.findLibraryIssueTable(issueId, udid)?.let { libraryIssueTable ->
			val issuesInformation = calnovoSdkRepository.getIssuesInformation()
			// The single row goes through the same list mapper so download status and size are
			// filled the same way as in fetchIssues.
			return toIssueItemsList(listOf(libraryIssueTable), issuesInformation).first()
		} ?: return null
	}

	override fun getSortTypeFilter(): LibrarySortType {
		return libraryConfigurationRepository.getLibrarySortType()
	}

	override fun saveSortTypeFilter(sorting: LibrarySortType) {
		libraryConfigurationRepository.saveMyLibrarySortType(sorting)
	}

	/**
	 * Items are mutated in place; an item with no matching information keeps the download status
	 * the mapper gave it, and if several entries match, the last one wins.
	 */
	private suspend fun toIssueItemsList(
			issues: List<LibraryIssueTable>,
			issuesInformation: List<IssueInformation>
	): List<IssueItem> {
		val issueItemList = NewsstandDatabaseConverter.convertLibraryIssueTableToDomainObject(issues).map { it.toIssueItem() }
		issuesInformation.forEach { information ->
			issueItemList.filter { item -> information.getIssueId() == item.issueId && information.getPublicationId() == item.publicationId }
					.forEach { item ->
						if (information.isFullDownloaded()) {
							// The float division then toLong truncates, e.g. 5,000,000 bytes gives
							// 4.77 and is stored as 4.
							val fileSize = calnovoSdkRepository.getIssueFileSize(information.getIssueId())
							// bytes to megabytes
							item.size = (fileSize / 1048576f).toLong()
							item.downloadStatus = DownloadStatus.READY
						} else {
							item.downloadStatus = DownloadStatus.NOT_ALLOWED
						}
					}
		}
		return issueItemList
	}

	override suspend fun updateHiddenIssues(): List<LibraryIssueTable> {
		val hiddenIssues = taldevexDatabaseRepository.getHiddenIssues()
		// Hidden rows are read before the status update, so the returned list is the set selected
		// before the change; the enum ordinal is what gets stored.
		taldevexDatabaseRepository.updateIssuesEntitlementStatus(EntitlementStatus.ARCHIVED.ordinal)
		val issueIds = hiddenIssues.map { it.getIssueId() }
		calnovoSdkRepository.deleteIssues(issueIds, true)
		return hiddenIssues
	}

	/**
	 * Same sequence as updateHiddenIssues, applied to revoked rows with the revoked status.
	 */
	override suspend fun updateRevokedIssues(): List<LibraryIssueTable> {
		val revokedIssues = taldevexDatabaseRepository.getRevokedIssues()
		taldevexDatabaseRepository.updateIssuesEntitlementStatus(EntitlementStatus.REVOKED.ordinal)
		val issueIds = revokedIssues.map { it.getIssueId() }
		calnovoSdkRepository.deleteIssues(issueIds, true)
		return revokedIssues
	}
}
