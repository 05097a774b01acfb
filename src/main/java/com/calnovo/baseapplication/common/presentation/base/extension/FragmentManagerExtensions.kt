package com.calnovo.baseapplication.common.presentation.base.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Removes the fragment when there is one; state already saved does not stop it.
 */
fun FragmentManager.remove(fragment: Fragment?) {
    fragment?.let { beginTransaction().remove(it).commitAllowingStateLoss() }
}

@JvmName("removeFragment")
fun remove(fragmentManager: FragmentManager, fragment: Fragment?) = fragmentManager.remove(fragment)

/**
 * Adds the fragment into the container under the tag, onto the back stack when asked; state
 * already saved does not stop it.
 */
fun add(fragmentManager: FragmentManager, containerId: Int, fragment: Fragment?, tag: String, addToBackStack: Boolean) {
    fragment?.let {
        fragmentManager.beginTransaction().add(containerId, it, tag)
            .apply { if (addToBackStack) addToBackStack(tag) }
            .commitAllowingStateLoss()
    }
}
