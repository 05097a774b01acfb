/*
 * Shows one label row of the settings list by setting only its title text.
 */
package app.settings.navigation.holder

import app.ui.binding.LabelNavigationItemBinding

class LabelItemViewHolder(private val binding: LabelNavigationItemBinding) : NavigationItemViewHolder(binding.root) {

    fun bindData(text: String) {
        binding.title.text = text
    }
}
