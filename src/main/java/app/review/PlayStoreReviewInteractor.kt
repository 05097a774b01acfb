package app.review

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.navigation.Navigator
import app.user.repository.UserManagerRepository
import com.audiencemedia.app2189.R

private const val PREFERENCES = "calnovo_review_prefs"
private const val REVIEW_REQUESTED = "review_requested"
private const val REVIEW_PROMPT_SHOWN = "review_prompt_shown"

/**
 * The store review prompt: a signed-in user who has bought or read is asked once, on the next
 * good moment, to rate the app on Google Play.
 */
class PlayStoreReviewInteractor(
    private val activity: Activity,
    private val userManagerRepository: UserManagerRepository
) : ReviewInteractor {

    private val preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    override fun onStorefrontShown() = attemptPopupFlow()

    override fun requestReview() {
        preferences.edit().putBoolean(REVIEW_REQUESTED, true).apply()
    }

    override fun attemptPopupFlow() {
        if (!userManagerRepository.isUserLogged() ||
            !preferences.getBoolean(REVIEW_REQUESTED, false) ||
            preferences.getBoolean(REVIEW_PROMPT_SHOWN, false) ||
            activity.isFinishing
        ) {
            return
        }
        preferences.edit().putBoolean(REVIEW_PROMPT_SHOWN, true).apply()
        // Also called from a background task (after the reader opens): the dialog is built on the main thread.
        activity.runOnUiThread {
            AlertDialog.Builder(activity)
                .setTitle(R.string.review_prompt_title)
                .setMessage(R.string.review_prompt_message)
                .setPositiveButton(R.string.go_to_play_store) { _, _ -> Navigator(activity).navigateToPlayStore() }
                .setNegativeButton(R.string.review_prompt_later, null)
                .show()
        }
    }
}
