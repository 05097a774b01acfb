/*
 * Base fragment for auth screens that binds to its host activity on attach and drops that
 * reference on detach. Both onAttach overloads funnel into onAttachToContext, and subclasses reach
 * the host only through the nullable reference kept here.
 */
package app.auth.view

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.viewbinding.ViewBinding
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthActivity
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import app.fragment.base.BaseFragment

abstract class BaseAuthFragment<T : ViewBinding> : BaseFragment<T>() {

    /**
     * Set in onAttachToContext and cleared in onDetach, so it is null outside the attached window
     * and callers must use safe calls.
     */
    protected var onAuthenticationFragmentInteraction: AuthActivity? = null

    companion object {
        private val TAG = BaseAuthFragment::class.java.simpleName
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachToContext(context)
    }

    /*
    * Deprecated on API 23
    * Use onAttachToContext instead
    */

    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The Activity overload forwards only below API 23; from API 23 on, the Context overload
        // alone performs the cast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity)
        }
    }

    /**
     * Shared attach logic for both onAttach overloads; the host must be an AuthenticationActivity.
     */
    override fun onAttachToContext(context: Context) {
        try {
            // The host must be an AuthenticationActivity; any other host turns into a
            // ClassCastException that names AuthActivity.
            onAuthenticationFragmentInteraction = context as AuthenticationActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("You must implement: ${AuthActivity::class.java.simpleName}")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to an activity it has left.
        onAuthenticationFragmentInteraction = null
    }
}
