/*
 * Fills a settings row with a title, an optional subtitle, an optional icon and an optional click
 * action. Because RecyclerView reuses holders, every optional part is set in both its present and
 * its absent case, so nothing from a previous item carries over.
 */
package app.settings.navigation.holder

import android.util.TypedValue
import com.audiencemedia.app2189.R
import com.google.android.material.shape.CornerFamily
import app.resources.hide
import app.resources.show
import app.ui.binding.ClickableNavigationItemBinding
import preferences.navigation.NavigationIcon.DrawableIcon
import preferences.navigation.NavigationIcon
import preferences.navigation.NavigationIcon.ResourceIcon

class ClickableItemViewHolder(private val binding: ClickableNavigationItemBinding): NavigationItemViewHolder(binding.root) {
    fun bindData(text: String, subtitle: String?, action: (() -> Unit)? = null, navigationIcon: NavigationIcon?) {
        binding.layoutText.title.text = text
        if (subtitle != null) {
            binding.layoutText.subtitle.text = subtitle
            binding.layoutText.subtitle.show()
        } else {
            binding.layoutText.subtitle.hide()
        }

        if (navigationIcon != null) {
            binding.layoutText.icon.setImageResource(navigationIcon.icon)
            val cornerSize = itemView.resources.getDimension(R.dimen.settings_icon_corner_radius)
            // Resource icons get rounded corners with the dimension's radius and drawable icons
            // get square corners. The when is used as a value, so it must cover every
            // NavigationIcon kind.
            binding.layoutText.icon.shapeAppearanceModel = when (navigationIcon) {
                is ResourceIcon -> {
                    binding.layoutText.icon.shapeAppearanceModel.toBuilder()
                        .setAllCorners(CornerFamily.ROUNDED, cornerSize)
                        .build()
                }
                is DrawableIcon -> {
                    binding.layoutText.icon.shapeAppearanceModel.toBuilder()
                        .setAllCornerSizes(0f)
                        .build()
                }
            }
            binding.layoutText.icon.show()
        } else {
            binding.layoutText.icon.hide()
        }

        if (action != null) {
            itemView.isClickable = true
            itemView.setOnClickListener { action() }

            // Resolves the theme's selectable background attribute to a resource id, so the
            // tappable row shows touch feedback.
            val outValue = TypedValue()
            itemView.context.theme.resolveAttribute(
                com.facebook.R.attr.selectableItemBackground,
                outValue,
                true
            )
            itemView.setBackgroundResource(outValue.resourceId)
        } else {
            itemView.isClickable = false
            // Resource 0 removes the background, clearing feedback left by an earlier clickable
            // item bound to this holder.
            itemView.setBackgroundResource(0)
        }
    }
}
