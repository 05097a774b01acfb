/*
 * Fills a RecyclerView with storefront rows. Each dataset entry maps to a view type: type 2
 * (banners) gets a banner-pager holder and every other type gets a titled-list holder, which
 * binding then fills from the entry. Banners go through one BannerPagerAdapter, which is created
 * lazily; this class owns its backing list and refills it in place. List rows receive the click
 * and view-all listeners given to the constructor. The adapter also supplies ghost-mode shimmer
 * settings from resources.
 */
package app.storefront.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.domain.model.BaseBanner
import com.calnovo.baseapplication.common.domain.model.BaseListEntity
import com.calnovo.baseapplication.common.domain.model.StorefrontBanners
import com.calnovo.baseapplication.common.domain.model.CalnovoBaseList
import com.calnovo.baseapplication.common.domain.model.CalnovoIssueList
import com.calnovo.baseapplication.common.domain.model.CalnovoRecommendationsList
import com.calnovo.baseapplication.common.domain.model.CalnovoStoryList
import com.calnovo.baseapplication.common.presentation.common.view.recycler.StatefulView
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.BaseTitledRecyclerView
import com.calnovo.common.presentation.view.ShimmerProvider
import app.storefront.adapter.viewholder.BannerViewHolder
import app.storefront.adapter.viewholder.ListViewHolder
import app.ui.binding.StorefrontBannerViewHolderBinding
import app.ui.binding.StorefrontListViewHolderBinding

class StorefrontAdapter(
    val context: Context,
    private val mDataset: ArrayList<BaseListEntity>,
    private val onViewAllClickedListener: BaseTitledRecyclerView.OnViewAllClickedListener,
    private val onClickedListener: StatefulView.OnClickItemListener,
    private val onBannerClickedListener: BannerPagerAdapter.BannerClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BaseTitledRecyclerView.OnViewAllClickedListener, ShimmerProvider {

    /**
     * Created the first time a bound banner holder's pager has no adapter. It reads pagerDataset
     * by reference.
     */
    private var pagerAdapter: BannerPagerAdapter? = null
    /**
     * Backing list for pagerAdapter. It is cleared and refilled on each banner bind, so the
     * existing pager adapter shows the new banners after notifyDataSetChanged.
     */
    private var pagerDataset: MutableList<BaseBanner>? = null
    override var shimmerSpanCount: Int? = null

    /**
     * Replaces both fields with a new empty list and a new adapter. The adapter is attached only
     * when the holder and its pager are present.
     */
    private fun initBannerPager(bannerHolder: BannerViewHolder?) {
        pagerDataset = ArrayList()
        pagerAdapter = BannerPagerAdapter(context, pagerDataset!!, onBannerClickedListener)
        bannerHolder?.autoScrollViewPager?.offscreenPageLimit = 0
        bannerHolder?.autoScrollViewPager?.adapter = pagerAdapter
    }

    private fun setupBanners(bannerHolder: BannerViewHolder?, banners: StorefrontBanners) {
        // A holder whose pager already has an adapter reuses the current pagerAdapter and dataset
        // instead of building new ones.
        if (bannerHolder?.autoScrollViewPager?.adapter == null) {
            initBannerPager(bannerHolder)
        }
        pagerDataset?.clear()
        // banners.banners must not be null, or the !! throws. Each bind replaces whatever banners
        // were there before.
        pagerDataset?.addAll(banners.banners!!)
        pagerAdapter?.notifyDataSetChanged()
        // After every refill, returns to the first page without animation.
        bannerHolder?.autoScrollViewPager?.setCurrentItem(0, false)
    }

    /**
     * The null-safe calls make this do nothing when the holder is not a ListViewHolder. The view
     * type is passed to updateDataset together with the list.
     */
    private fun setupStorefrontList(
        listHolder: ListViewHolder?,
        list: CalnovoBaseList,
        viewType: Int
    ) {
        with(listHolder?.binding?.titledRecyclerView) {
            this?.title = list.name
            this?.setOnItemClickListener(onClickedListener)
            this?.setOnViewAllClickedListener(onViewAllClickedListener)
            this?.updateDataset(list, viewType)
        }
    }

    override fun getItemCount(): Int {
        return mDataset.size
    }

    /**
     * Issue lists map to 0, story lists to 1, banners to 2 and recommendation lists to 4. Any
     * other entry falls back to RecyclerView.Adapter's default of 0, so it gets a list holder and
     * is then cast to CalnovoBaseList.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mDataset[position]) {
            is CalnovoIssueList -> 0
            is CalnovoStoryList -> 1
            is StorefrontBanners -> 2
            is CalnovoRecommendationsList -> 4
            else -> super.getItemViewType(position)
        }
    }

    /**
     * The number of ghost rows is a resource integer, so it can differ by configuration.
     */
    override val shimmerItemAmount: Int get() {
        return context.resources.getInteger(R.integer.storefront_child_count)
    }

    override val shimmerLayoutId: Int get() {
        return R.layout.storefront_ghost_mode
    }


    /**
     * The type is recomputed from the dataset entry. Because of the as? casts, a holder of the
     * other class reaches the setup methods as null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val itemViewType = getItemViewType(position)) {
            // Any type other than 2 is cast to CalnovoBaseList, so a dataset entry that is neither
            // banners nor a list fails here.
            2 -> setupBanners(
                holder as? BannerViewHolder,
                mDataset[position] as StorefrontBanners
            )

            else -> setupStorefrontList(
                holder as? ListViewHolder,
                mDataset[position] as CalnovoBaseList,
                itemViewType
            )
        }
    }

    /**
     * Only type 2 gets the banner layout. Types 0, 1, 4 and any other share the list layout,
     * matching the split in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            2 -> {
                val binding = StorefrontBannerViewHolderBinding.inflate(inflater, parent, false)
                holder = BannerViewHolder(binding)
            }

            else -> {
                val binding = StorefrontListViewHolderBinding.inflate(inflater, parent, false)
                holder = ListViewHolder(binding)
            }
        }
        return holder
    }

    /**
     * Required because this class implements OnViewAllClickedListener. setupStorefrontList
     * registers the constructor's listener, not this adapter, so list rows never call this method.
     */
    override fun onViewAllClicked(code: String, listTitle: String, listType: String, listSize: Int) {
        //Unused method
    }
}
