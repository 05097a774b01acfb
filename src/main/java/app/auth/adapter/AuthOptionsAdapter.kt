/*
 * Turns a list of integer option types into ready-made option views. getItemViewType returns the
 * entry itself, so RecyclerView hands that number back to onCreateViewHolder, which picks the
 * matching view class. Binding does nothing, because each view carries its own content and
 * behaviour once it is built. Duplicate entries give duplicate rows, and getButtonPositionByType
 * finds only the first of them.
 */
package app.auth.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0LoginView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0SignUpView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthButtonActionsListener
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationCustomView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButtonView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FhSignInView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FhSignUpView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaSignInButtonView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaSignInLabelView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaSignUpLabelView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithLoginView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignInView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignUpView

/**
 * One row per sign-in or sign-up option, in the given order; each option is its own view (see
 * app.auth.mapper.toAuthViewType for the types). The Facebook button reports to [view], which must
 * then be an AuthButtonActionsListener.
 */
class AuthOptionsAdapter(
    private val context: Context,
    private val options: List<Int>,
    private val view: AuthenticationCustomView,
    private val sourceScreen: String
) : RecyclerView.Adapter<AuthOptionsAdapter.OptionHolder>() {

    class OptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount() = options.size

    /**
     * The option number is the view type itself, so rows can only reuse recycled holders of their
     * own option, and onCreateViewHolder receives the number directly; e.g. options [8, 1] give
     * type 8 at position 0 and type 1 at position 1.
     */
    override fun getItemViewType(position: Int) = options[position]

    /** The row of the first option of this type, or -1. */
    fun getButtonPositionByType(viewType: Int) = options.indexOf(viewType)

    /**
     * The numbers 3, 4 and 6 have no view here, and neither has -1 from an unknown configured
     * name. Such an entry throws IllegalArgumentException only when its row is first created, not
     * when the adapter is built.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder {
        val option: View = when (viewType) {
            0 -> ZenithLoginView(context, sourceScreen)
            // The cast throws ClassCastException when a type 1 row is created while view is not an
            // AuthButtonActionsListener.
            1 -> FacebookAuthButtonView(context, view as AuthButtonActionsListener, sourceScreen)
            2 -> Auth0LoginView(context, sourceScreen)
            5 -> Auth0SignUpView(context, sourceScreen)
            7 -> FhSignUpView(context, sourceScreen)
            8 -> ZenithSignInView(context, sourceScreen)
            9 -> ZenithSignUpView(context, sourceScreen)
            10 -> FhSignInView(context, sourceScreen)
            11 -> GigyaSignInButtonView(context, sourceScreen)
            12 -> GigyaSignInLabelView(context, sourceScreen)
            13 -> GigyaSignUpLabelView(context, sourceScreen)
            else -> throw IllegalArgumentException("Unknown sign-in option $viewType")
        }
        // Each option stretches across the list and is as tall as its own content.
        option.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return OptionHolder(option)
    }

    /**
     * Nothing to bind: a holder's view is built for one option type and never changes with
     * position, so a recycled holder is reused as it is.
     */
    override fun onBindViewHolder(holder: OptionHolder, position: Int) = Unit
}
