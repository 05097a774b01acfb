/*
 * Base class for fragments that use view binding. onCreateView asks the subclass to inflate its
 * binding, keeps that binding until onDestroy, and returns its root. A host activity that
 * implements MainCoordinatorLayoutListener is remembered on attach, and snackbars are built and
 * shown only while such a host is attached. Detaching forgets the host and dismisses any visible
 * snackbar. Error screens are filled on the errorView that the subclass supplies, and destroying
 * the fragment also releases the presenter.
 */
package app.fragment.base

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.di.purchaseconfirmation.AppComponent
import com.calnovo.core.presentation.mvp.contract.MvpView
import app.resources.SnackbarFactory
import app.resources.hide
import app.resources.show
import com.audiencemedia.app2189.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.common.presentation.view.MainCoordinatorLayoutListener

abstract class BaseFragment<T : ViewBinding> : Fragment() {

    protected var snackbar: Snackbar? = null
    protected var unsafeBinding: T? = null

    /**
     * Throws if read before onCreateView has stored a binding or after onDestroy has cleared it.
     */
    protected val binding get() = unsafeBinding!!

    /**
     * Null by default, which makes every error view method a no-op until a subclass supplies a
     * view.
     */
    protected open var errorView: View? = null

    /**
     * Non-null only while a host implementing the listener is attached; snackbars are built and
     * shown only then.
     */
    private var mainCoordinatorLayoutListener: MainCoordinatorLayoutListener? = null

    protected abstract val presenter: MvpView?

    protected val applicationComponent: AppComponent
        get() = (activity?.application as CalnovoApplication).applicationComponent

    /**
     * Implementations must add the inflated binding to the list. Only its first element is used,
     * and an empty list makes getInflatedView throw.
     */
    abstract fun attachBinding(
        inflated: MutableList<T>,
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = getInflatedView(inflater, container, false)

    @TargetApi(23)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachToContext(context)
    }

    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        //onAttach(Context) is not called on pre API 23
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) onAttachToContext(activity)
    }

    /**
     * An override that skips super leaves the listener null, so no snackbar is ever shown.
     */
    protected open fun onAttachToContext(context: Context) {
        if (context is MainCoordinatorLayoutListener)
            mainCoordinatorLayoutListener = context
    }

    override fun onDetach() {
        mainCoordinatorLayoutListener = null
        clearSnackBar()
        super.onDetach()
    }

    protected fun clearSnackBar() {
        // Only a snackbar that is currently on screen is dismissed; a null or hidden one is left
        // alone.
        if (snackbar != null && snackbar?.isShown == true) {
            snackbar?.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unsafeBinding = null
        presenter?.onDestroy()
    }

    /**
     * Show a snackbar with the given params.
     * Note: the snackbar will be dismissed when the fragment `onDetach()` is called.
     */
    @JvmOverloads
    protected fun showSnackbar(
        message: String,
        actionText: String? = null,
        listener: View.OnClickListener? = null,
        anchorId: Int? = null
    ) {
        createSnackbar(message, actionText, listener, anchorId)
    }

    private fun createSnackbar(
        message: String,
        actionText: String? = null,
        listener: View.OnClickListener? = null,
        anchorId: Int? = null
    ) {
        // Without a listening host nothing is built, and the previous snackbar reference is kept.
        if (mainCoordinatorLayoutListener != null) {
            snackbar = SnackbarFactory.makeSnackbar(
                this,
                message,
                Snackbar.LENGTH_LONG,
                anchorId,
                actionText,
                listener
            )
            // Calls the no-argument overload, which shows the snackbar just stored.
            createSnackbar()
        }
    }

    private fun createSnackbar() {
        if (mainCoordinatorLayoutListener != null) {
            snackbar?.show()
        }
    }

    private fun getInflatedView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): View {
        val inflated: MutableList<T> = mutableListOf()
        attachBinding(inflated, inflater, container, attachToRoot)
        unsafeBinding = inflated[0]
        return binding.root
    }

    /**
     * Runs the action with the binding as receiver and returns the binding. A null action only
     * returns it, and either way it throws when no binding is held.
     */
    fun withBinding(action: (T.() -> Unit)?) = with(binding) { action?.invoke(this); this }

    fun hideErrorView() {
        errorView?.hide()
    }

    /**
     * Passes no message, so the message view is hidden.
     */
    fun showUnexpectedErrorView(onClickListener: View.OnClickListener) {
        showErrorViewWith(
            title = R.string.generic_error_title,
            message = null,
            image = R.drawable.empty_state_error_generic,
            onClickListener = onClickListener
        )
    }

    fun showNetworkErrorView(onClickListener: View.OnClickListener) {
        showErrorViewWith(
            title = R.string.generic_network_error_title,
            message = R.string.generic_network_error_message,
            image = R.drawable.empty_state_no_connection,
            onClickListener = onClickListener
        )
    }

    private fun showErrorViewWith(
        @StringRes title: Int,
        @StringRes message: Int?,
        @DrawableRes image: Int,
        onClickListener: View.OnClickListener
    ) {
        errorView?.show()
        errorView?.findViewById<Button>(R.id.empty_state_view_cta_b)?.setOnClickListener(
            onClickListener
        )
        errorView?.findViewById<ImageView>(R.id.empty_state_view_image_iv)?.setImageResource(image)
        errorView?.findViewById<TextView>(R.id.empty_state_view_title_tv)?.setText(title)
        // A null message hides the message view; a non-null one only sets its text.
        message?.let {
            errorView?.findViewById<TextView>(R.id.empty_state_view_message_tv)?.setText(it)
        } ?: run {
            errorView?.findViewById<TextView>(R.id.empty_state_view_message_tv)?.hide()
        }
    }
}
