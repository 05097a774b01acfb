package app.settings.navigation.holder

import app.resources.hide
import app.resources.show
import app.ui.binding.SwitchNavigationItemBinding

/**
 * A toggle row. The status is set before the listener so binding a reused row reports no change.
 */
class SwitchItemViewHolder(private val binding: SwitchNavigationItemBinding) : NavigationItemViewHolder(binding.root) {

    fun bindData(text: String, subtitle: String?, onCheck: (Boolean) -> Unit, status: Boolean) {
        binding.title.text = text
        if (subtitle != null) {
            binding.subtitle.text = subtitle
            binding.subtitle.show()
        } else {
            binding.subtitle.hide()
        }
        binding.navigationSwitch.setOnCheckedChangeListener(null)
        binding.navigationSwitch.isChecked = status
        binding.navigationSwitch.setOnCheckedChangeListener { _, isChecked -> onCheck(isChecked) }
        itemView.setOnClickListener { binding.navigationSwitch.toggle() }
    }
}
