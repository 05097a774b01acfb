package com.calnovo.baseapplication.common.presentation.common.view.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * The app's list adapters; those that inflate or read resources give their context.
 */
abstract class BaseRecyclerAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    protected open val context: Context? = null
}
