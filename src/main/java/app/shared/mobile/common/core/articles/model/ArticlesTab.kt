package app.shared.mobile.common.core.articles.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A tab of the explore screen: a featured list of the current newsstand, or the articles path of
 * the latest news.
 */
sealed class ArticlesTab(open val tabName: String) : Parcelable {
    /**
     * The tab's page id in the explore pager: the same list always gets the same page.
     */
    abstract val pageId: Long
}

/**
 * listCode names the list asked of the articles endpoint.
 */
@Parcelize
data class FeaturedArticleTab(override val tabName: String, val listCode: String) : ArticlesTab(tabName) {
    override val pageId: Long get() = listCode.hashCode().toLong()
}

/**
 * The latest-news tab; it has no title of its own.
 */
@Parcelize
data class ArticlesPathTab(val path: String) : ArticlesTab("") {
    override val pageId: Long get() = path.hashCode().toLong()
}
