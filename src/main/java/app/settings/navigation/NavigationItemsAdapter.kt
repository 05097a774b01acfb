/*
 * Turns a list of preference items into settings rows, choosing one of seven row layouts by the
 * item's concrete type. getItemViewType maps each item type to a NavigationItemType number, and
 * onCreateViewHolder inflates the matching binding and holder for that number. onBindViewHolder
 * then casts the holder back and hands it the item's fields. The three type switches must stay in
 * step, because a type mapped to one number but bound as another holder fails its cast.
 */
package app.settings.navigation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.settings.navigation.holder.ClickableItemViewHolder
import app.settings.navigation.holder.DropdownItemViewHolder
import app.settings.navigation.holder.LabelItemViewHolder
import app.settings.navigation.holder.NavigationItemViewHolder
import app.settings.navigation.holder.RegularItemViewHolder
import app.settings.navigation.holder.SwitchItemViewHolder
import app.settings.navigation.holder.TitleSectionViewHolder
import app.settings.navigation.holder.VersionItemViewHolder
import app.ui.binding.ClickableNavigationItemBinding
import app.ui.binding.DropdownNavigationItemBinding
import app.ui.binding.LabelNavigationItemBinding
import app.ui.binding.RegularNavigationItemBinding
import app.ui.binding.SwitchNavigationItemBinding
import app.ui.binding.TitleSectionPreferencesItemBinding
import app.ui.binding.VersionNavigationItemBinding
import preferences.navigation.DropdownItem
import preferences.navigation.LabelItem
import preferences.navigation.PreferenceItem
import preferences.navigation.RegularNavigationItem
import preferences.navigation.SettingsItem
import preferences.navigation.SwitchNavigationItem
import preferences.navigation.TitleSectionNavigationItem
import preferences.navigation.VersionNavigationItem

/**
 * Adapter for a list of [PreferenceItem]s.
 * This can hold [SettingsItem]s, regular items, title sections, labels, version, switch and dropdown items.
 */
class NavigationItemsAdapter(private val dataset: List<PreferenceItem>) : RecyclerView.Adapter<NavigationItemViewHolder>() {

    override fun getItemCount() = dataset.size

    /**
     * Each call inflates a fresh row layout without attaching it to parent (the false argument),
     * leaving RecyclerView to attach it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType comes from getItemViewType, so each branch here pairs with one branch there;
        // for example a SwitchNavigationItem yields 3 and gets a SwitchItemViewHolder.
        return when (viewType) {
            NavigationItemType.CLICKABLE.value -> {
                val view = ClickableNavigationItemBinding.inflate(layoutInflater, parent, false)
                ClickableItemViewHolder(view)
            }
            NavigationItemType.REGULAR.value -> {
                val view = RegularNavigationItemBinding.inflate(layoutInflater, parent, false)
                RegularItemViewHolder(view)
            }
            NavigationItemType.LABEL.value -> {
                val view = LabelNavigationItemBinding.inflate(layoutInflater, parent, false)
                LabelItemViewHolder(view)
            }
            NavigationItemType.TITLE_SECTION.value -> {
                val view = TitleSectionPreferencesItemBinding.inflate(layoutInflater, parent, false)
                TitleSectionViewHolder(view)
            }
            NavigationItemType.VERSION.value -> {
                val view = VersionNavigationItemBinding.inflate(layoutInflater, parent, false)
                VersionItemViewHolder(view)
            }
            NavigationItemType.SWITCH.value -> {
                val view = SwitchNavigationItemBinding.inflate(layoutInflater, parent, false)
                SwitchItemViewHolder(view)
            }
            NavigationItemType.DROPDOWN.value -> {
                val view = DropdownNavigationItemBinding.inflate(layoutInflater, parent, false)
                DropdownItemViewHolder(view)
            }
            // Unknown view types fall back to a label item.
            else -> {
                val view = LabelNavigationItemBinding.inflate(layoutInflater, parent, false)
                LabelItemViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: NavigationItemViewHolder, position: Int) {
        // RecyclerView only hands over a holder created for this position's view type, which is
        // why each cast below holds.
        val navigationItem = dataset[position]
        // The first matching branch wins, and the branch order matches getItemViewType, so an item
        // that is an instance of two listed types is classified the same way in both places.
        when (navigationItem) {
            is SettingsItem -> (holder as ClickableItemViewHolder).bindData(
                navigationItem.title,
                navigationItem.subtitle,
                navigationItem.onClick,
                navigationItem.icon
            )
            is RegularNavigationItem -> (holder as RegularItemViewHolder).bindData(
                navigationItem.title,
                navigationItem.subtitle,
                navigationItem.onClick,
                navigationItem.icon
            )
            is LabelItem -> (holder as LabelItemViewHolder).bindData(navigationItem.title)
            is TitleSectionNavigationItem -> (holder as TitleSectionViewHolder).bindData(navigationItem.title)
            is VersionNavigationItem -> (holder as VersionItemViewHolder).bindData(
                navigationItem.title,
                navigationItem.subtitle,
                navigationItem.onClick
            )
            is SwitchNavigationItem -> (holder as SwitchItemViewHolder).bindData(
                navigationItem.title,
                navigationItem.subtitle,
                navigationItem.onCheck,
                navigationItem.status
            )
            is DropdownItem -> (holder as DropdownItemViewHolder).bindData(
                navigationItem.title,
                navigationItem.subtitle,
                navigationItem.onChange,
                navigationItem.menuId,
                navigationItem.options,
                navigationItem.chosenOption
            )
        }
    }

    /**
     * Returns the number RecyclerView uses both to pick the layout in onCreateViewHolder and to
     * recycle holders only between rows of the same kind; any other PreferenceItem type is shown
     * as a label.
     */
    override fun getItemViewType(position: Int): Int {
        return when (dataset[position]) {
            is SettingsItem -> NavigationItemType.CLICKABLE.value
            is RegularNavigationItem -> NavigationItemType.REGULAR.value
            is LabelItem -> NavigationItemType.LABEL.value
            is TitleSectionNavigationItem -> NavigationItemType.TITLE_SECTION.value
            is VersionNavigationItem -> NavigationItemType.VERSION.value
            is SwitchNavigationItem -> NavigationItemType.SWITCH.value
            is DropdownItem -> NavigationItemType.DROPDOWN.value
            else -> NavigationItemType.LABEL.value
        }
    }

    /**
     * The numbers must be distinct, since RecyclerView pools holders per number. They do not
     * follow declaration order, so a new kind needs an unused value rather than a position. LABEL
     * doubles as the fallback for unknown items.
     */
    enum class NavigationItemType(val value: Int) {
        CLICKABLE(0),
        LABEL(1),
        VERSION(2),
        SWITCH(3),
        DROPDOWN(4),
        TITLE_SECTION(5),
        REGULAR(6)
    }
}
