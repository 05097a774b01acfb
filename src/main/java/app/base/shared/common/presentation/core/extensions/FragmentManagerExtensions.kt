package app.base.shared.common.presentation.core.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Puts the fragment (when there is one) in the container, in place of what was there.
 */
fun FragmentManager.replace(containerId: Int, fragment: Fragment?, tag: String? = null) {
    fragment?.let { beginTransaction().replace(containerId, it, tag).commit() }
}
