/*
 * Performs the actions a reader can take on selected text: copy it to the clipboard, run a web
 * search, share it through a chooser, or open it in a translate app. Each action uses the context
 * and the startActivity helper inherited from ResourceManager. Search checks first that some app
 * can resolve the intent. Translate tries fixed activities in order.
 */
package com.calnovo.sdk.presentation.reader.view.util

import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import app.kit.core.resources.ResourceManager
import com.calnovo.sdk.presentation.reader.ReaderWebViewPresenter

private const val TRANSLATE_PACKAGE_NAME = "com.google.android.apps.translate"
/**
 * Internal, so every file in the module shares this tag.
 */
internal val TAG = ReaderWebViewPresenter::class.simpleName

class ReaderWebViewResourceManager(context: Context?) : ResourceManager(context) {

    fun copyText(text: String) {
        (this.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(
                this.context?.getString(android.R.string.copy), text)
            )
    }

    /**
     * translateText never consults this, so callers are expected to check it first.
     */
    fun isTranslateAvailable() =
        isPackageInstalled(TRANSLATE_PACKAGE_NAME)

    fun searchText(text: String) {
        val intent = Intent(Intent.ACTION_WEB_SEARCH)
        intent.putExtra(SearchManager.QUERY, text)
        val context = this.context
        // Resolving first avoids ActivityNotFoundException when no search app exists; a null
        // context skips the search silently.
        if (context != null && intent.resolveActivity(context.packageManager) != null) {
            startActivity(intent)
        }
    }

    fun shareText(text: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        // A null title leaves the chooser's default heading.
        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
    }

    // Using the Google Translate app by the moment
    fun translateText(text: String) {
        // Tried in list order; the first one that launches wins.
        val translateActivities = listOf("com.google.android.apps.translate.copydrop.CopyDropContextMenuActivity",
            "com.google.android.apps.translate.TranslateActivity")
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.putExtra("key_text_input", text)
        intent.putExtra("key_text_output", "")
        intent.putExtra("key_suggest_translation", "")
        intent.putExtra("key_from_floating_window", true)

        translateActivities.forEach {
            try {
                // The same intent is reused, and only its component changes on each pass.
                intent.setComponent(ComponentName(TRANSLATE_PACKAGE_NAME, it))
                startActivity(intent)
                // Leaves translateText itself, not just the lambda, so later entries are not
                // tried.
                return
            } catch (ex: ActivityNotFoundException) {
                // Only the last entry's failure logs: a failure at index 0 is silent, and a
                // failure at index 1 (1 >= 1) logs.
                if (translateActivities.indexOf(it) >= translateActivities.size - 1) {
                    Log.e(TAG, "Translation is not available")
                }
            }
        }
    }

}
