/*
 * Implements ArchiveRepository by passing each archive change to the injected SearchRepository
 * inside CoroutineLauncher.execute, then returning what that call yields.
 */
package app.taldevex.api

import app.resources.CoroutineLauncher
import com.calnovo.api.webservice.model.response.ArchiveIssueDto
import com.calnovo.api.webservice.model.response.IssueDetailsDto
import com.calnovo.common.domain.exception.CalnovoException

class ArchiveNetworkRepositoryImpl(
    private val taldevexApiRepository: SearchRepository
) : ArchiveRepository {

    /**
     * Both methods declare CalnovoException to match the interface, so Java callers see it as a
     * checked exception.
     */
    @Throws(CalnovoException::class)
    override suspend fun deleteArchived(archiveIssues: List<ArchiveIssueDto>): List<IssueDetailsDto> {
        return CoroutineLauncher.execute { taldevexApiRepository.deleteArchived(archiveIssues) }
    }

    @Throws(CalnovoException::class)
    override suspend fun putArchived(archiveIssues: List<ArchiveIssueDto>): List<IssueDetailsDto> {
        return CoroutineLauncher.execute { taldevexApiRepository.putArchived(archiveIssues) }
    }
}
