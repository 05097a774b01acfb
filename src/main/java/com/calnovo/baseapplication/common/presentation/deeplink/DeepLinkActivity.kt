package com.calnovo.baseapplication.common.presentation.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.activity.base.BaseActivity
import com.audiencemedia.app2189.R

private const val HOME = "com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity"
private const val AUTHENTICATION =
    "com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity"
private const val SPLASH = "com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashActivity"

/**
 * The entry for the app's own links (newsstand://host/PATH?...), from a notification, a launcher
 * shortcut, a banner or a Branch link: the link becomes the extras home reads, and this screen
 * ends. Home opened this way goes back to the shop tab. On a first start (no newsstand stored yet)
 * the link goes through the splash, which loads the newsstand and then opens it.
 */
class DeepLinkActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.data?.let {
            if (applicationComponent.taldevexDatabaseRepository().hasNewsstand()) startActivity(intentFor(it))
            else startActivity(Intent(Intent.ACTION_VIEW, it).setClassName(this, SPLASH))
        }
        finish()
    }

    private fun intentFor(link: Uri): Intent {
        fun int(name: String) = link.getQueryParameter(name)?.toIntOrNull()
        val home = Intent().setClassName(this, HOME)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("EXTRA_IS_DEEPLINK", true)
        return when (link.path?.trim('/')?.substringBefore('/')?.lowercase()) {
            "signup", "fhsignup" -> Intent().setClassName(this, AUTHENTICATION).putExtra("sign_up", true)
            "signin" -> Intent().setClassName(this, AUTHENTICATION).putExtra("sign_in", true)
            "library" -> home.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_read)
            "search" -> home.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_search).putExtra("query", link.getQueryParameter("query"))
            "explore" -> home.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_explore)
                .putExtra("EXPLORE_TAB", link.getQueryParameter("tab"))
                .putExtra("LATEST_NEWS", link.getBooleanQueryParameter("latestNews", false))
            "account" -> home.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_account)
            "subscription" -> home.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_shop)
                .apply { int("publicationId")?.let { putExtra("publication_id", it) } }
            "issueprofile", "issue", "article" -> home.apply {
                int("issueId")?.let { putExtra("ISSUE_ID", it) }
                // A link naming only the issue (a push's) takes the publication from the reader's library.
                (int("publicationId") ?: applicationComponent.taldevexDatabaseRepository().getLibraryIssues()
                    .firstOrNull { it.issueId == int("issueId") }?.publicationId)?.let { putExtra("publication_id", it) }
                int("page")?.let { putExtra("PAGE_INDEX", it) }
                int("articleId")?.let { putExtra("ARTICLE_ID", it) }
                // Home opens the issue's profile (when it can't open the reader) only for a named source screen.
                putExtra("SOURCE_SCREEN", getString(R.string.an_value_source_screen_deeplink))
            }
            "featuredarticle" -> home.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_explore).apply {
                int("issueId")?.let { putExtra("ISSUE_ID", it) }
                int("articleId")?.let { putExtra("FEATURED_ARTICLE_ID", it) }
                // Only a named tab: home takes any tab extra, even an empty one, for the featured list.
                link.getQueryParameter("tab")?.let { putExtra("EXPLORE_TAB", it) }
            }
            else -> home.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_shop)
        }
    }
}
