package sharing.domain.repository

import app.core.social.share.ShareContent
import com.calnovo.sdk.CalnovoConfiguration

/**
 * Shares an issue or one of its stories: the issue profile shares directly, the reader through
 * the share action it is given.
 */
interface SharingRepository {
    fun initialize()
    fun share(shareContent: ShareContent)
    fun getArticleShareListener(): CalnovoConfiguration.ShareActionListener
    fun getStoryShareListener(): CalnovoConfiguration.ShareActionListener
}
