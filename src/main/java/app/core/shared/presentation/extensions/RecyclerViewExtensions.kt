package app.core.shared.presentation.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.common.presentation.view.ShimmerProvider

/**
 * Shows the ghost rows of the list's adapter while its items load. The adapter comes back with
 * hideShimmer.
 */
fun RecyclerView.shimmerLibrary() {
    val listAdapter = adapter
    if (listAdapter is ShimmerProvider && listAdapter !is GhostAdapter) {
        adapter = GhostAdapter(listAdapter, listAdapter)
    }
}

fun RecyclerView.hideShimmer() {
    (adapter as? GhostAdapter)?.let { adapter = it.listAdapter }
}

/**
 * Lays the list out again, after its items or its layout manager changed.
 */
fun RecyclerView.refreshLayout() {
    invalidateItemDecorations()
    requestLayout()
}

/**
 * The library lists do not glow at their ends.
 */
fun RecyclerView.applyDefaults() {
    overScrollMode = View.OVER_SCROLL_NEVER
}

private class GhostAdapter(
    val listAdapter: RecyclerView.Adapter<*>,
    private val shimmerProvider: ShimmerProvider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = shimmerProvider.shimmerItemAmount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(shimmerProvider.shimmerLayoutId, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
}
