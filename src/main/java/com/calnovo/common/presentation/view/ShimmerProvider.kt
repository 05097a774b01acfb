package com.calnovo.common.presentation.view

/**
 * What a list shows while its data loads: how many placeholder rows, in how many columns (null for
 * the list's own), and the placeholder layout.
 */
interface ShimmerProvider {
    val shimmerItemAmount: Int
    val shimmerSpanCount: Int?
    val shimmerLayoutId: Int
}
