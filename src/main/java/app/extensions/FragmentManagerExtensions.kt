package app.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Saves a reference to the fragment under key, only when there is one and this manager holds it
 * (putFragment throws otherwise).
 */
fun FragmentManager.putFragmentSafe(bundle: Bundle, key: String, fragment: Fragment?) {
    if (fragment != null && fragment.isAdded && fragment.parentFragmentManager == this) {
        putFragment(bundle, key, fragment)
    }
}
