/*
 * Shows the stories found on a reader page as a themed dialog built on
 * BaseStoriesAvailableOnPageDialogFragment. newInstance builds the base bundle of stories and
 * position and adds the title, and setThemePalette then writes colour resource ids into that same
 * bundle. onCreateView and the adapter getter read those ids back to colour the title, subtitle,
 * root, list and cards. setThemePalette must therefore run after newInstance and before the view
 * is created, because a missing key is read as 0, which is not a usable colour resource.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem
import com.calnovo.sdk.presentation.reader.view.adapter.BaseStoriesAvailableOnPageAdapter
import com.calnovo.sdk.presentation.reader.view.adapter.StoriesAvailableOnPageAdapter

class StoriesAvailableOnPageDialogFragment :
    BaseStoriesAvailableOnPageDialogFragment() {

    override val layout: Int
        get() = R.layout.zsdk_stories_available_on_page_dialog

    /**
     * A new StoriesAvailableOnPageAdapter is built on every read of this property, so card and
     * title colours reflect the arguments as they are when the base class asks for it.
     */
    override val adapter: BaseStoriesAvailableOnPageAdapter
        get() = StoriesAvailableOnPageAdapter(
            context = requireContext(),
            dataSet = mDataset,
            titleColorResource = arguments!!.getInt(
                ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE,
            ),
            cardItemBackgroundColorResource = arguments!!.getInt(
                ARGUMENT_DIALOG_CARD_ITEM_BACKGROUND_COLOR_RESOURCE,
            ),
            onClickStoryItemListener = onClickStoryItemListener,
        )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title bar is removed here because window features must be requested before the
        // dialog content is set, which happens later in the fragment lifecycle.
        with(dialog.window!!) { requestFeature(Window.FEATURE_NO_TITLE) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The base class inflates the layout and sets up recyclerView, so the forced non-null
        // reads below rely on that happening in super.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        val tvTitle: TextView = rootView!!.findViewById(R.id.tv_title)!!
        tvTitle.text = arguments!!.getString(ARGUMENT_DIALOG_TITLE)
        tvTitle.setTextColor(
            ContextCompat.getColor(
                rootView.context,
                arguments!!.getInt(ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE),
            ),
        )
        // The subtitle deliberately reuses the title colour; there is no separate subtitle key.
        val tvSubTitle: TextView = rootView.findViewById(R.id.tv_sub_title)!!
        tvSubTitle.setTextColor(
            ContextCompat.getColor(
                rootView.context,
                arguments!!.getInt(ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE),
            ),
        )
        val backgroundColor = ContextCompat.getColor(
            rootView.context,
            arguments!!.getInt(ARGUMENT_DIALOG_BACKGROUND_COLOR_RESOURCE),
        )
        rootView.setBackgroundColor(backgroundColor)
        // The list gets the same colour as the root so the whole dialog shows one background.
        recyclerView!!.setBackgroundColor(backgroundColor)
        return rootView
    }

    override fun onResume() {
        // The window size is reapplied on each resume, before super, with a fixed width from
        // resources and a height that wraps the content.
        val params = dialog?.window?.attributes
        if (params != null) {
            params.width =
                resources.getDimensionPixelOffset(R.dimen.zsdk_story_at_this_page_dialog_width)
        }
        if (params != null) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        dialog?.window?.attributes = params
        super.onResume()
    }

    /**
     * Only delegates to the base class and adds no behaviour.
     */
    override fun setAdapter(adapter: BaseStoriesAvailableOnPageAdapter) {
        super.setAdapter(adapter)
    }

    fun setThemePalette(
        @ColorRes titleColor: Int,
        @ColorRes cardItemBackgroundColor: Int,
        @ColorRes backgroundColor: Int,
    ) {
        // Writes into the existing bundle from newInstance; if no arguments were set, the calls
        // are skipped and no colours are stored.
        val arguments = arguments
        arguments?.putInt(ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE, titleColor)
        arguments?.putInt(
            ARGUMENT_DIALOG_CARD_ITEM_BACKGROUND_COLOR_RESOURCE,
            cardItemBackgroundColor,
        )
        arguments?.putInt(ARGUMENT_DIALOG_BACKGROUND_COLOR_RESOURCE, backgroundColor)
        setArguments(arguments)
    }

    companion object {
        /**
         * The log tag.
         */
        val TAG: String = StoriesAvailableOnPageDialogFragment::class.java.simpleName
        /**
         * The keys for the bundle arguments.
         */
        const val ARGUMENT_DIALOG_TITLE = "ARGUMENT_DIALOG_TITLE"
        const val ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE =
            "ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE"
        const val ARGUMENT_DIALOG_CARD_ITEM_BACKGROUND_COLOR_RESOURCE =
            "ARGUMENT_DIALOG_CARD_ITEM_BACKGROUND_COLOR_RESOURCE"
        const val ARGUMENT_DIALOG_BACKGROUND_COLOR_RESOURCE =
            "ARGUMENT_DIALOG_BACKGROUND_COLOR_RESOURCE"

        /**
         * Creates a new instance.
         *
         * @param stories  the stories available on page data.
         * @param position the position.
         * @param title    the dialog title.
         * @return the instance.
         */
        fun newInstance(
            stories: List<StoriesAvailableOnPageViewItem>,
            position: Int,
            title: String?,
        ): StoriesAvailableOnPageDialogFragment {
            // The title is stored under its own key beside the base stories and position entries.
            val fragment = StoriesAvailableOnPageDialogFragment()
            val args: Bundle = BaseStoriesAvailableOnPageDialogFragment.createBaseBundle(
                stories,
                position,
            )
            args.putString(ARGUMENT_DIALOG_TITLE, title)
            fragment.setArguments(args)
            return fragment
        }
    }
}
