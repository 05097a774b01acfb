/*
 * RecyclerView holder wrapping an item view with no added behaviour.
 */
package com.calnovo.baseapplication.common.presentation.common.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GenericViewHolder(view: View) : RecyclerView.ViewHolder(view)
