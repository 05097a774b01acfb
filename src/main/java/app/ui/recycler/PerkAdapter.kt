/*
 * Shows each perk string as one text row, bound by position from the current list.
 */
package app.ui.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AycrPerkItemBinding

class PerkAdapter(private var perks: List<String>) :
    RecyclerView.Adapter<PerkAdapter.PerkViewHolder>() {

    override fun getItemCount() = perks.size

    fun updatePerks(newPerks: List<String>) {
        // Only the reference is swapped. notifyDataSetChanged then rebinds every row, since no
        // per-item difference is computed.
        this.perks = newPerks
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PerkViewHolder, position: Int) {
        holder.updateView(perks[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PerkViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = AycrPerkItemBinding.inflate(layoutInflater, parent, false)
        return PerkViewHolder(binding)
    }

    class PerkViewHolder(private val binding: AycrPerkItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Called on each bind, so a recycled row always shows the text for its new position.
         */
        fun updateView(perk: String) {
            binding.perkText.text = perk
        }
    }
}
