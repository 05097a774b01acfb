package app.taldevex.api

import com.calnovo.api.webservice.model.response.ArchiveIssueDto
import com.calnovo.api.webservice.model.response.IssueDetailsDto
import com.calnovo.common.domain.exception.CalnovoException

/**
 * Both calls return the issue details after the archive change and may throw CalnovoException.
 */
interface ArchiveRepository {
    @Throws(CalnovoException::class)
    suspend fun deleteArchived(archiveIssues: List<ArchiveIssueDto>): List<IssueDetailsDto>
    @Throws(CalnovoException::class)
    suspend fun putArchived(archiveIssues: List<ArchiveIssueDto>): List<IssueDetailsDto>
}
