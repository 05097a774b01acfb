package app.settings.navigation.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Common type of the settings list's rows.
 */
abstract class NavigationItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
