/*
 * Shows a list of regions in a Spinner, drawing each entry with the same layout whether the
 * spinner is closed or dropped down, as a single text view holding the region's name.
 */
package app.settings.navigation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.calnovo.baseapplication.common.domain.model.Region

class RegionSpinnerAdapter(
    context: Context,
    private val resource: Int,
    private val regions: List<Region>
) : ArrayAdapter<Region>(context, resource, regions) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(regions[position], convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(regions[position], convertView, parent)
    }

    /**
     * Reuses convertView when one is given, else inflates resource. The layout's root must be a
     * TextView or the cast throws.
     */
    private fun bindView(region: Region, convertView: View?, parent: ViewGroup) =
        ((convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)) as TextView).apply {
            text = region.name
        }
}
