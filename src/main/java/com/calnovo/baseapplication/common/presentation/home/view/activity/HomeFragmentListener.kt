package com.calnovo.baseapplication.common.presentation.home.view.activity

/**
 * Called by HomeFragmentAdapter each time it creates the fragment for a key.
 */
interface HomeFragmentListener {
    fun onFragmentReady(key: HomeFragmentAdapter.FragmentKey)
}
