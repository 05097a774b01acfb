/*
 * Single-method callback interface whose implementers handle onLoginDone without arguments.
 */
package app.library.callback

interface LoginDoneListener {

    fun onLoginDone()
}
