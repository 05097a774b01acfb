/*
 * Feeds a RecyclerView with category entities, one row per entry showing an image and a title.
 * setDataSet swaps in a new list and forces a full rebind. onCreateViewHolder inflates the row
 * layout, and onBindViewHolder fills the row and wires a debounced tap that reports the title view
 * and its category to the constructor callback.
 */
package app.category.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.category.holder.CategoryViewHolder
import app.core.ui.presentation.extensions.load
import app.shared.library.extensions.android.toUri
import app.extensions.setClickListenerWithDebounce
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.domain.model.CategoryEntity
import com.calnovo.baseapplication.common.presentation.common.view.adapter.BaseRecyclerAdapter

class CategoryAdapter(
        override val context: Context,
        private var onItemClickedListener: (view: View, item: CategoryEntity) -> Unit
) : BaseRecyclerAdapter<CategoryViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 and nothing binds until setDataSet is called.
     */
    private var dataSet: List<CategoryEntity> = ArrayList()

    override fun getItemCount(): Int {
        return dataSet.size
    }

    fun setDataSet(dataset: List<CategoryEntity>) {
        dataSet = dataset
        // Every row is rebound, since the old and new lists are never compared.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = dataSet[position]
        // The listener is set again on each bind, so a recycled row reports its current category,
        // not the one it showed before.
        holder.itemView.setClickListenerWithDebounce {
            // The title view, not the whole row, is passed as the clicked view.
            onItemClickedListener(
                holder.itemView.findViewById<View>(R.id.tv_category_title)!!,
                category
            )
        }
        holder.itemView.findViewById<ImageView>(R.id.iv_category_image)!!.load(category.image.toUri())
        holder.itemView.findViewById<TextView>(R.id.tv_category_title)!!.run {
            text = category.name
            // The name and the resource text are joined with no separator, so any space between
            // them must come from the resource.
            contentDescription = category.name + context.getString(R.string.a11y_category_button)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.category_recycler_item, parent, false)
        return CategoryViewHolder(view)
    }
}
