package app.base.shared.common.presentation.core.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Puts the fragment (when there is one) in the container, in place of what was there. With a tag the
 * change joins the back stack under that name, so back (or popBackStack(tag)) returns to what was there.
 */
fun FragmentManager.replace(containerId: Int, fragment: Fragment?, tag: String? = null) {
    fragment?.let { beginTransaction().replace(containerId, it, tag).apply { tag?.let(::addToBackStack) }.commit() }
}
