/*
 * Shows a dialog with two page-thumbnail slots, left and right, filled from a parcelable list
 * stored in the fragment arguments; tapping a thumbnail toggles that page's bookmark flag.
 * newInstance puts the list into a fresh arguments bundle, setThemePalette adds color resource ids
 * to that same bundle, and onCreateView reads all of them, so the palette has to be set after
 * newInstance and before the view is created. A tap flips the item's isBookmark, updates its
 * container's selected state and reports the page to the listener. On each resume the window width
 * is set from a dimension, and the dialog dismisses itself when paused.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.calnovo.sdk.R
import com.calnovo.sdk.databinding.ZsdkBookmarksPdfPageDialogBinding
import com.calnovo.sdk.presentation.reader.model.PdfToBookmarkViewItem
import app.resources.ui.image.loader.fromFile
import app.resources.ui.image.loader.fromUrl
import app.core.ui.presentation.extensions.load
import java.util.ArrayList

class BookmarkPdfPageDialogFragment : ImmersiveDialogFragment() {

    private var _binding: ZsdkBookmarksPdfPageDialogBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; touching it outside that span throws.
     */
    private val binding get() = _binding!!
    /**
     * Computed again on each read: the resource dimension is passed to applyDimension as a dip
     * count, and the result is truncated to whole pixels.
     */
    private val cornerRadius
        get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            resources.getDimension(R.dimen.zsdk_bookmark_pdf_page_corner_radius),
            resources.displayMetrics
        ).toInt()

    private var onClickPdfToBookmarkItemListener: OnClickPdfToBookmarkItemListener? = null

    private fun loadThumbnail(
        imageViewContainer: FrameLayout,
        imageView: ImageView,
        bookmarkViewItem: PdfToBookmarkViewItem
    ) {
        // The selected state is set before the image request, so the container shows the bookmark
        // state while the image is still loading.
        updateThumbnailState(imageViewContainer, bookmarkViewItem)
        // A local thumbnail file is used when it exists; otherwise the image comes from the remote
        // URL, with the same rounded corners in both cases.
        if (bookmarkViewItem.localThumbnail.exists()) {
            val source = fromFile(bookmarkViewItem.localThumbnail)
            imageView.load(source, RoundedCorners(cornerRadius))
        } else {
            imageView.load(fromUrl(bookmarkViewItem.thumbnailUrl), RoundedCorners(cornerRadius))
        }
    }

    private fun setThumbnailClickListener(
        imageViewContainer: FrameLayout,
        imageView: ImageView,
        bookmarkViewItem: PdfToBookmarkViewItem
    ) {
        imageView.setOnClickListener {
            // The item in the argument list is changed in place, and the listener receives only
            // the page number, so the caller must track the new state itself.
            bookmarkViewItem.isBookmark = !bookmarkViewItem.isBookmark
            updateThumbnailState(imageViewContainer, bookmarkViewItem)
            onClickPdfToBookmarkItemListener?.onPdfBookmarkFromDialogClicked(bookmarkViewItem.page)
        }
    }

    private fun updateThumbnailState(
        imageViewContainer: FrameLayout,
        bookmarkViewItem: PdfToBookmarkViewItem
    ) {
        imageViewContainer.isSelected = bookmarkViewItem.isBookmark
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Requested here because window features must be set before the dialog's content is
        // installed.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ZsdkBookmarksPdfPageDialogBinding.inflate(inflater, container, false)
        val root = binding.root
        root.setBackgroundColor(
            ContextCompat.getColor(
                root.context,
                arguments!!.getInt("ARGUMENT_DIALOG_BACKGROUND_COLOR_RESOURCE")
            )
        )
        binding.tvTitle.setTextColor(
            ContextCompat.getColor(
                root.context,
                arguments!!.getInt("ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE")
            )
        )
        // The subtitle reuses the title color key, so both texts always share one color.
        binding.tvSubTitle.setTextColor(
            ContextCompat.getColor(
                root.context,
                arguments!!.getInt("ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE")
            )
        )

        val imageViewContainers = arrayOf(binding.ivThumbnailLeftContainer, binding.ivThumbnailRightContainer)
        val imageViews = arrayOf(binding.ivThumbnailLeft, binding.ivThumbnailRight)

        // Each page item goes into the thumbnail slot with the same index
        val bookmarkList = arguments!!
            .getParcelableArrayList<PdfToBookmarkViewItem>(ARG_PDF_TO_BOOKMARK)!!
        // Item i goes into slot i, so the first item fills the left slot and the second the right
        // slot.
        for (i in bookmarkList.indices) {
            setThumbnailClickListener(imageViewContainers[i], imageViews[i], bookmarkList[i])
            loadThumbnail(imageViewContainers[i], imageViews[i], bookmarkList[i])
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment holds no views after its view is destroyed.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // The dialog never outlives a pause; it is dismissed instead of being restored later.
        dismiss()
    }

    override fun onResume() {
        val dialog = dialog
        val params: WindowManager.LayoutParams? =
            if (dialog?.window != null) dialog.window!!.attributes else null
        // The width comes from a fixed dimension and the height wraps content. Both are written
        // back to the window before super.onResume runs.
        params?.width = resources.getDimension(R.dimen.zsdk_pdf_bookmarks_pages_dialog_width).toInt()
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        if (dialog != null && dialog.window != null) {
            dialog.window!!.attributes = params
        }
        super.onResume()
    }

    fun setOnClickPdfToBookmarkItemListener(
        onClickPdfToBookmarkItemListener: OnClickPdfToBookmarkItemListener?
    ) {
        this.onClickPdfToBookmarkItemListener = onClickPdfToBookmarkItemListener
    }

    fun setThemePalette(titleColor: Int, backgroundColor: Int) {
        // If newInstance has not yet set arguments, these calls do nothing and no colors are
        // stored.
        arguments?.putInt("ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE", titleColor)
        arguments?.putInt("ARGUMENT_DIALOG_BACKGROUND_COLOR_RESOURCE", backgroundColor)
        this.arguments = arguments
    }

    companion object {
        val TAG = BookmarkPdfPageDialogFragment::class.java.simpleName

        const val ARG_PDF_TO_BOOKMARK = "arg_pdf_to_bookm"
        fun newInstance(pageToBookmarkList: List<PdfToBookmarkViewItem>): BookmarkPdfPageDialogFragment {
            val fragment = BookmarkPdfPageDialogFragment()
            val args = Bundle()
            // The list is copied into an ArrayList because the Bundle API accepts only that type
            // for parcelable lists.
            args.putParcelableArrayList(ARG_PDF_TO_BOOKMARK, ArrayList(pageToBookmarkList))
            fragment.arguments = args
            return fragment
        }
    }
}
