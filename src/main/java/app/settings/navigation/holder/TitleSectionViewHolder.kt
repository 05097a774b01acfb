/*
 * Shows a section heading of the settings list by setting its title text.
 */
package app.settings.navigation.holder

import app.ui.binding.TitleSectionPreferencesItemBinding

class TitleSectionViewHolder(private val binding: TitleSectionPreferencesItemBinding) : NavigationItemViewHolder(binding.root) {

    fun bindData(text: String) {
        binding.title.text = text
    }
}
