package com.calnovo.baseapplication.common.presentation.home.service

/**
 * A home tab that reloads when the network comes back.
 */
interface HomeService {
    fun onConnectionAvailable()
}
