/*
 * Fills a reused settings row from its data. The subtitle and the icon are each shown or hidden,
 * so nothing from an earlier bind stays visible.
 */
package app.settings.navigation.holder

import app.resources.hide
import app.resources.show
import app.ui.binding.RegularNavigationItemBinding
import preferences.navigation.NavigationIcon

/**
 * A plain row: title, optional subtitle and icon; a click runs the action when one is given.
 */
class RegularItemViewHolder(private val binding: RegularNavigationItemBinding) : NavigationItemViewHolder(binding.root) {

    fun bindData(text: String, subtitle: String?, action: (() -> Unit)?, navigationIcon: NavigationIcon?) {
        binding.layoutText.title.text = text
        if (subtitle != null) {
            binding.layoutText.subtitle.text = subtitle
            binding.layoutText.subtitle.show()
        } else {
            binding.layoutText.subtitle.hide()
        }
        if (navigationIcon != null) {
            binding.layoutText.icon.setImageResource(navigationIcon.icon)
            binding.layoutText.icon.show()
        } else {
            binding.layoutText.icon.hide()
        }
        // setOnClickListener marks the view clickable even when given null, so isClickable = false
        // must come after it. Without that, a reused row that once had an action would still take
        // touches.
        if (action != null) {
            itemView.setOnClickListener { action() }
        } else {
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        }
    }
}
