/*
 * Gives the library's list item holders one shared, open RecyclerView holder base type.
 */
package com.calnovo.baseapplication.common.presentation.library.view.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view)
