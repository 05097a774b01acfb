/*
 * Binds the version row: its title, a subtitle that is shown or hidden, and a click listener that
 * is set or cleared, so a reused row keeps nothing from its last bind.
 */
package app.settings.navigation.holder

import app.resources.hide
import app.resources.show
import app.ui.binding.VersionNavigationItemBinding

/**
 * The version row; its action (when given) runs on click.
 */
class VersionItemViewHolder(private val binding: VersionNavigationItemBinding) : NavigationItemViewHolder(binding.root) {

    fun bindData(text: String, subtitle: String?, action: (() -> Unit)?) {
        binding.title.text = text
        if (subtitle != null) {
            binding.subtitle.text = subtitle
            binding.subtitle.show()
        } else {
            binding.subtitle.hide()
        }
        if (action != null) {
            itemView.setOnClickListener { action() }
        } else {
            // Clearing the listener marks the view clickable again, so isClickable is reset after
            // it.
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        }
    }
}
