package app.settings.navigation.holder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.braintree.error.NewsstandView
import app.settings.navigation.InternationalStoresAdapter
import app.ui.binding.InternationalStoreItemBinding

/**
 * A store row: the country's flag, the store's name and a radio button checked for the current
 * store. Tapping the row or the radio button picks the store.
 */
class InternationalStoreViewHolder(
    private val binding: InternationalStoreItemBinding,
    var currentNewsstandId: Int
) : RecyclerView.ViewHolder(binding.root) {

    fun bindData(context: Context, newsstand: NewsstandView, listener: InternationalStoresAdapter.OnNewsstandClickListener) {
        binding.tvNewsstandCountryName.text = newsstand.name
        // The locale code has the form "language_country"; the flag is the drawable named after
        // the country, when the app has one.
        val country = newsstand.localeCode.substringAfter('_', "").lowercase()
        binding.ivCountryIcon.setImageResource(
            context.resources.getIdentifier("flag_$country", "drawable", context.packageName)
        )
        binding.radio.isChecked = newsstand.id == currentNewsstandId
        binding.radio.setOnClickListener { listener.onClickNewsstand(newsstand) }
        itemView.setOnClickListener { listener.onClickNewsstand(newsstand) }
    }
}
