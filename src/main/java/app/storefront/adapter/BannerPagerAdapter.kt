/*
 * Builds one page view for each banner in a banner pager. Each call inflates a new item layout,
 * picks an image URL by device kind and current orientation, loads that image, and sets a click
 * that passes the banner to the optional listener. The page count is the dataset size. The adapter
 * holds the list it is given, so when the owner changes that list, the changes appear after a
 * data-set-changed notice.
 */
package app.storefront.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.calnovo.baseapplication.common.domain.model.BaseBanner
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.BaseBannerPagerAdapter
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import app.resources.util.asUri
import app.core.ui.extension.image.loadImage
import app.ui.binding.StorefrontBannerPagerItemBinding

class BannerPagerAdapter(
    private val context: Context,
    private val mDataset: List<BaseBanner>,
    private val mListener: BannerClickListener?,
) : BaseBannerPagerAdapter() {

    override fun size(): Int = mDataset.size

    override fun getItem(container: ViewGroup, position: Int): View {
        val holderBinding = StorefrontBannerPagerItemBinding.inflate(LayoutInflater.from(context), container, false)
        val view: ViewGroup = holderBinding.root
        val ivBanner: ImageView = holderBinding.bannerImage

        val storefrontBannerItem = mDataset[position]

        // On tablets the landscape and portrait URLs come from separate fields. On phones both
        // resolve to imageMobile, so orientation changes nothing there.
        val bannerImageUrlLandscape = if (context.resources.getBoolean(R.bool.is_tablet)) {
            storefrontBannerItem.imageTabletLandscape
        } else {
            storefrontBannerItem.imageMobile
        }

        val bannerImageUrlPortrait = if (context.resources.getBoolean(R.bool.is_tablet)) {
            storefrontBannerItem.imageTabletPortrait
        } else {
            storefrontBannerItem.imageMobile
        }


        // Orientation is read from the container's context when the page is built. A null URL for
        // the chosen orientation leaves the Uri null.
        val bannerImageUri: Uri? =
            if (UIUtilsSDK.isLandscape(container.context)) {
                if (bannerImageUrlLandscape != null) {
                    bannerImageUrlLandscape.asUri()
                } else {
                    null
                }
            } else {
                if (bannerImageUrlPortrait != null) {
                    bannerImageUrlPortrait.asUri()
                } else {
                    null
                }
            }

        // With no Uri, no image is loaded, and the view keeps what its layout defines.
        bannerImageUri?.let { ivBanner.loadImage(it) }

        // The click captures the banner at this position. With a null listener, the click does
        // nothing.
        view.setOnClickListener {
            mListener?.onBannerClickedListener(storefrontBannerItem)
        }

        return view
    }

    interface BannerClickListener {
        fun onBannerClickedListener(banner: BaseBanner)
    }
}
