/*
 * Builds a PartialSignUpFragment whose arguments bundle carries the source screen under the
 * PARTIAL_SIGN_UP_SOURCESCREEN key.
 */
package app.auth.view

import android.os.Bundle

const val PARTIAL_SIGN_UP_SOURCESCREEN = "PARTIAL_SIGN_UP_SOURCESCREEN"

fun newInstanceOfPartialSignUpFragment(sourceScreen: String): PartialSignUpFragment {
    val fragment = PartialSignUpFragment()
    val bundle = Bundle()
    bundle.putString(PARTIAL_SIGN_UP_SOURCESCREEN, sourceScreen)
    fragment.arguments = bundle
    return fragment
}
