package app.settings.navigation.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ThirdPartyLibraryItemBinding

/**
 * A third-party library row: its name and its license text.
 */
class ThirdPartyLibraryViewHolder(private val binding: ThirdPartyLibraryItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindData(name: String, license: String) {
        binding.viewThirdPartyLibraryItemNameTv.text = name
        binding.viewThirdPartyLibraryItemLicenseTv.text = license
    }
}
