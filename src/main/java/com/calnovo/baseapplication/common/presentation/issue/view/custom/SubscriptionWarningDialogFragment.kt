/*
 * Inflates a layout chosen by the caller, which must contain the views of DialogAddIssueBinding,
 * and fills it from the strings in the arguments: the cover image, the title and message texts,
 * and both button labels. The loading spinner is hidden from the start. The positive button closes
 * the dialog and then calls subscriptionWarningDialogListener, which the caller sets after
 * creating the fragment. Cancel only closes the dialog.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.core.common.presentation.extensions.ImageLoader
import app.resources.util.StringUtils2
import app.ui.binding.DialogAddIssueBinding
import app.resources.hide

/**
 * Warns that a subscription starts with the latest issue, not the one shown: the latest cover, the
 * message and description, and subscribe or cancel. Subscribe is reported to the listener.
 */
class SubscriptionWarningDialogFragment : DialogFragment() {

    /**
     * A plain field kept outside the arguments, so it is null after the fragment is recreated, and
     * a subscribe tap then reaches no one.
     */
    var subscriptionWarningDialogListener: SubscriptionWarningDialogListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // The layout comes from the arguments, and bind throws if that layout lacks any of the
        // binding's views.
        val binding = DialogAddIssueBinding.bind(inflater.inflate(args.getInt(ARGS_LAYOUT), container, false))
        ImageLoader.loadImage(binding.ivCover, StringUtils2.formatImageUrl(args.getString(ARGS_COVER)))
        // tvTitle shows the message argument and tvMessage shows the description. newInstance
        // takes description before message, so callers must pass them in that order.
        binding.tvTitle.text = args.getString(ARGS_MESSAGE)
        binding.tvMessage.text = args.getString(ARGS_DESCRIPTION)
        binding.pbFreePurchaseLoading.hide()
        binding.btnPositive.text = args.getString(ARGS_POSITIVE)
        binding.btnPositive.setOnClickListener {
            // The dialog is dismissed before the listener runs, so the listener's work starts with
            // the dialog already closing.
            dismiss()
            subscriptionWarningDialogListener?.onClickSubscribeButton()
        }
        binding.btnCancel.text = args.getString(ARGS_NEGATIVE)
        binding.btnCancel.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        val TAG: String = SubscriptionWarningDialogFragment::class.java.simpleName
        private const val ARGS_COVER = "ARGS_COVER"
        private const val ARGS_LAYOUT = "ARGS_LAYOUT"
        private const val ARGS_DESCRIPTION = "ARGS_DESCRIPTION"
        private const val ARGS_MESSAGE = "ARGS_MESSAGE"
        private const val ARGS_POSITIVE = "ARGS_POSITIVE"
        private const val ARGS_NEGATIVE = "ARGS_NEGATIVE"

        fun newInstance(
            coverImage: String, layoutRes: Int, description: String, message: String,
            positiveMessage: String, negativeMessage: String
        ) = SubscriptionWarningDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARGS_COVER, coverImage)
                putInt(ARGS_LAYOUT, layoutRes)
                putString(ARGS_DESCRIPTION, description)
                putString(ARGS_MESSAGE, message)
                putString(ARGS_POSITIVE, positiveMessage)
                putString(ARGS_NEGATIVE, negativeMessage)
            }
        }
    }
}
