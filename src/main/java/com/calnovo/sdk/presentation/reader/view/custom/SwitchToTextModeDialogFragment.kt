/*
 * Asks the user to confirm a switch to text mode. The view binding exists only between
 * onCreateView and onDestroyView, and the title and background are coloured from the arguments
 * that setThemePalette stores under the keys shared with StoriesAvailableOnPageDialogFragment. The
 * positive button notifies the listener and then closes the dialog, while the negative button only
 * closes it.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.calnovo.sdk.databinding.ZsdkDialogFragmentSwitchToTextModeBinding
import com.calnovo.sdk.presentation.reader.view.custom.StoriesAvailableOnPageDialogFragment.Companion.ARGUMENT_DIALOG_BACKGROUND_COLOR_RESOURCE
import com.calnovo.sdk.presentation.reader.view.custom.StoriesAvailableOnPageDialogFragment.Companion.ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE

/**
 * Immersive Dialog Fragment, which is only for text mode switching.
 *
 */
class SwitchToTextModeDialogFragment : ImmersiveDialogFragment() {
    /**
     * The [ViewBinding].
     */
    private var _binding: ZsdkDialogFragmentSwitchToTextModeBinding? = null

    /**
     * The actions listener.
     */
    private var switchToTextModeActionsListener: SwitchToTextModeActionsListener? = null

    /**
     * The binding.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the title bar; window features have to be requested before the dialog content is
        // set.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ZsdkDialogFragmentSwitchToTextModeBinding.inflate(
            inflater,
            container,
            false
        )
        val view = binding.root

        // Without arguments the layout keeps its own colours; with arguments but no colour keys,
        // getInt returns 0 and that value is passed as the resource id.
        arguments?.let { args ->
            // Text
            binding.zsdkDialogFragmentSwitchToTextModeTitleTv.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    args.getInt(ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE)
                )
            )
            // Background
            view.setBackgroundColor(
                ContextCompat.getColor(
                    view.context,
                    args.getInt(ARGUMENT_DIALOG_BACKGROUND_COLOR_RESOURCE)
                )
            )
        }

        // Listeners
        binding.zsdkDialogFragmentSwitchToTextModePositiveB.setOnClickListener {
            // The listener runs before the dialog closes; with no listener set, the button just
            // closes it.
            switchToTextModeActionsListener?.onSwitchToTextModeClicked()
            // Closing goes through the dialog's back handling, which cancels it only when the
            // dialog is cancelable.
            dialog?.onBackPressed()
        }

        binding.zsdkDialogFragmentSwitchToTextModeNegativeB.setOnClickListener {
            dialog?.onBackPressed()
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so destroyed views are not held; any later use of binding fails on its
        // forced non-null read.
        _binding = null
    }

    // PUBLIC METHODS
    /**
     * Assigns a [SwitchToTextModeActionsListener].
     *
     * @param switchToTextModeActionsListener the listener.
     */
    fun setSwitchToTextModeActionsListener(
        switchToTextModeActionsListener: SwitchToTextModeActionsListener?
    ) {
        // The listener is a plain field and is not kept in the arguments, so a recreated fragment
        // has none until this is called again.
        this.switchToTextModeActionsListener = switchToTextModeActionsListener
    }

    /**
     * Color palette management.
     *
     * @param titleColor      the title color.
     * @param backgroundColor the background color.
     */
    fun setThemePalette(@ColorRes titleColor: Int, @ColorRes backgroundColor: Int) {
        // Replaces the whole arguments bundle instead of adding to it, so any earlier arguments
        // are discarded.
        val args = Bundle()
        args.putInt(ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE, titleColor)
        args.putInt(ARGUMENT_DIALOG_BACKGROUND_COLOR_RESOURCE, backgroundColor)
        arguments = args
    }

    // LISTENER'S INTERFACES
    /**
     * The actions listener.
     */
    interface SwitchToTextModeActionsListener {
        /**
         * Uses this action to handle the switching.
         */
        fun onSwitchToTextModeClicked()
    }

    companion object {
        /**
         * The log tag.
         */
        val TAG: String = SwitchToTextModeDialogFragment::class.java.simpleName

        /**
         * The instance creation method.
         *
         * @return the fragment.
         */
        fun newInstance(): SwitchToTextModeDialogFragment = SwitchToTextModeDialogFragment()
    }
}
