package com.calnovo.baseapplication.common.presentation.base.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Removes the fragment when there is one; state already saved does not stop it.
 */
fun FragmentManager.remove(fragment: Fragment?) {
    fragment?.let { beginTransaction().remove(it).commitAllowingStateLoss() }
}
