package app.shared.mobile.common.core.articles.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A tab of the explore screen: a featured list of the current newsstand, or the articles path of
 * the latest news.
 */
sealed class ArticlesTab(open val tabName: String) : Parcelable

/**
 * listCode names the list asked of the articles endpoint.
 */
@Parcelize
data class FeaturedArticleTab(override val tabName: String, val listCode: String) : ArticlesTab(tabName)

/**
 * The latest-news tab; it has no title of its own.
 */
@Parcelize
data class ArticlesPathTab(val path: String) : ArticlesTab("")
