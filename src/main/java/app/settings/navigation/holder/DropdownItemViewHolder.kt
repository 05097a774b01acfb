/*
 * Binds a settings row whose value is picked from a popup menu. Each bind builds a new popup from
 * an optional menu resource plus optional extra options and shows the selected or first option's
 * title. The popup opens when the row or its label is tapped.
 */
package app.settings.navigation.holder

import android.util.TypedValue
import android.widget.PopupMenu
import com.facebook.R
import app.resources.hide
import app.resources.show
import app.ui.binding.DropdownNavigationItemBinding
import preferences.navigation.DropdownOption

class DropdownItemViewHolder(
    private val binding: DropdownNavigationItemBinding
) : NavigationItemViewHolder(binding.root) {

    private lateinit var popup: PopupMenu

    fun bindData(
        text: String,
        subtitle: String?,
        action: (itemId: Int) -> Unit,
        menuId: Int?,
        options: List<DropdownOption>?,
        selectedOption: Int? = null
    ) {
        popup = PopupMenu(itemView.context, binding.dropdownLabel)
        menuId?.let { popup.menuInflater.inflate(menuId, popup.menu) }
        // Extra options go after any inflated items in group 0, ordered by their index and keyed
        // by their own id.
        options?.forEachIndexed { index, dropdownOption -> popup.menu.add(0, dropdownOption.id, index, dropdownOption.title) }

        // A pick reports the item id and then shows its title on the label; returning true marks
        // the click handled.
        popup.setOnMenuItemClickListener { menuItem ->
            action(menuItem.itemId)
            binding.dropdownLabel.text = menuItem.title.toString()
            true
        }

        binding.title.text = text
        if (subtitle != null) {
            binding.subtitle.text = subtitle
            binding.subtitle.show()
        } else {
            binding.subtitle.hide()
        }
        itemView.setOnClickListener { binding.dropdownLabel.performClick() }
        if (selectedOption != null) {
            // selectedOption is a menu item id, not a position. With no selection the first item
            // is shown, so the menu needs at least one item.
            binding.dropdownLabel.text = popup.menu.findItem(selectedOption).title
        } else {
            binding.dropdownLabel.text = popup.menu.getItem(0).title
        }
        binding.dropdownLabel.setOnClickListener { popup.show() }

        val outValue = TypedValue()
        itemView.context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
        itemView.setBackgroundResource(outValue.resourceId)
    }
}
