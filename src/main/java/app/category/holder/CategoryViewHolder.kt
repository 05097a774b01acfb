/*
 * Holds a category row view and adds nothing to the base RecyclerView holder.
 */
package app.category.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view)
