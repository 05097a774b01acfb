/*
 * Lists a fixed set of filter options as radio buttons for picking one value. Each row's label
 * comes from the option's displayName. A row is checked when its value equals the value of the
 * option given at construction. Tapping the radio button passes that row's option to the callback.
 */
package app.ui.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app2189.R
import app.ui.binding.FilterOptionViewHolderBinding
import com.calnovo.baseapplication.common.presentation.issue.model.FilterOption

class FilterOptionAdapter(
    private val dataset: List<FilterOption>,
    private val selectedOption: FilterOption?,
    private val onFilterChangedListener: (FilterOption) -> Unit
) : RecyclerView.Adapter<FilterOptionAdapter.FilterOptionViewHolder>() {

    override fun getItemCount(): Int = dataset.size

    override fun onBindViewHolder(holder: FilterOptionViewHolder, position: Int) {
        val filterItem: FilterOption = dataset[position]
        holder.bind(filterItem)
        // selectedOption never changes inside this adapter, so every bind recomputes the check
        // from the option passed at construction. Only value is compared, and a null selection
        // leaves every row unchecked. The !! throws if the row has no filter_option view.
        holder.itemView.findViewById<RadioButton>(R.id.filter_option)!!.isChecked = selectedOption != null && filterItem.value == selectedOption.value
        holder.itemView.findViewById<RadioButton>(R.id.filter_option)!!.setOnClickListener {
            onFilterChangedListener(filterItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterOptionViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = FilterOptionViewHolderBinding.inflate(layoutInflater, parent, false)
        return FilterOptionViewHolder(binding)
    }

    class FilterOptionViewHolder(private val itemViewBinding: FilterOptionViewHolderBinding) : RecyclerView.ViewHolder(itemViewBinding.root) {
        fun bind(item: FilterOption) {
            itemViewBinding.filterOption.text = item.value.displayName
        }
    }
}
