/*
 * Shows one row per third-party library in a RecyclerView, each holder inflated from the same item
 * layout and bound with the library's name and license text. Rows are read straight from the list
 * passed in, and the adapter never notifies RecyclerView itself, so changes to that list only show
 * after a redraw is triggered.
 */
package app.settings.navigation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.braintree.error.LicenseItem
import app.settings.navigation.holder.ThirdPartyLibraryViewHolder
import app.ui.binding.ThirdPartyLibraryItemBinding

class ThirdPartyLibrariesAdapter(private val dataSet: ArrayList<LicenseItem>) :
    RecyclerView.Adapter<ThirdPartyLibraryViewHolder>() {

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(holder: ThirdPartyLibraryViewHolder, position: Int) {
        val item = dataSet[position]
        (holder).bindData(item.name, item.license)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThirdPartyLibraryViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view =
            ThirdPartyLibraryItemBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        return ThirdPartyLibraryViewHolder(view)
    }
}
