package app.resources

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the fragment when there is one; state already saved does not stop it.
 */
fun show(fragmentManager: FragmentManager, fragment: Fragment?) {
    fragment?.let { fragmentManager.beginTransaction().show(it).commitAllowingStateLoss() }
}

/**
 * Hides the fragment added under the tag, when there is one.
 */
fun hide(fragmentManager: FragmentManager, tag: String) {
    fragmentManager.findFragmentByTag(tag)?.let { fragmentManager.beginTransaction().hide(it).commitAllowingStateLoss() }
}
