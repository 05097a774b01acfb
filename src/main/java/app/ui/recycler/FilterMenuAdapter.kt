/*
 * Shows one menu row per filter option, with the type's name, the chosen value's displayName and,
 * for two types, an icon. refreshMenuOptions refills the adapter's own list sorted by type and
 * redraws every row. Each bind fills a holder and attaches a click handler that hands that row's
 * FilterOption to the constructor callback.
 */
package app.ui.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.sdk.R
import app.ui.binding.FilterMenuViewHolderBinding
import com.calnovo.baseapplication.common.presentation.issue.model.FilterOption
import app.issue.model.FilterType

class FilterMenuAdapter(
    private val onMenuClickedListener: (FilterOption) -> Unit
) : RecyclerView.Adapter<FilterMenuAdapter.FilterMenuViewHolder>() {

    val dataset: ArrayList<FilterOption> = ArrayList()

    override fun getItemCount(): Int = dataset.size

    fun refreshMenuOptions(menuOptionList: List<FilterOption>) {
        dataset.clear()
        // sortedWith is stable, so options of the same type keep the caller's order. The elements
        // are copied into dataset, so later changes to the caller's list are not seen here.
        dataset.addAll(menuOptionList.sortedWith(MenuTypeComparator()))
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FilterMenuViewHolder, position: Int) {
        val filterItem: FilterOption = dataset[position]
        holder.bind(filterItem)
        // The handler is reassigned on every bind, so a recycled row reports its current option.
        holder.itemView.setOnClickListener {
            onMenuClickedListener(filterItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterMenuViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = FilterMenuViewHolderBinding.inflate(layoutInflater, parent, false)
        return FilterMenuViewHolder(binding)
    }

    class FilterMenuViewHolder(binding: FilterMenuViewHolderBinding) : RecyclerView.ViewHolder(binding.root) {
        private val filterMenuTitle: TextView = binding.title
        private val filterMenuSelection: TextView = binding.selection
        private val filterMenuImage: ImageView = binding.image

        fun bind(item: FilterOption) {
            filterMenuTitle.text = item.type.name
            filterMenuSelection.text = item.value.displayName
            // Only Category and Language set an icon; other types leave the ImageView as it is.
            when (item.type) {
                FilterType.Category -> {
                    filterMenuImage.setImageResource(R.drawable.ic_category)
                }
                FilterType.Language -> {
                    filterMenuImage.setImageResource(R.drawable.ic_language)
                }
                else -> {
                }
            }
        }
    }

    class MenuTypeComparator<T> : Comparator<T> {
        /**
         * Casts both arguments to FilterOption, so it works only on FilterOption lists. The order
         * follows FilterType's natural ordering through compareValues.
         */
        override fun compare(o1: T, o2: T): Int = compareValues((o1 as FilterOption).type, (o2 as FilterOption).type)
    }
}
