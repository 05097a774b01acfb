/*
 * Holds the shared log tag and the connectivity-change broadcast action the service registers its
 * receiver for.
 */
package com.calnovo.baseapplication.common.presentation.home.service

internal val TAG = HomeRefreshService::class.java.simpleName

internal const val INTENT_FILTER_NETWORK_CHANGE_RECEIVER =
    "android.net.conn.CONNECTIVITY_CHANGE"
