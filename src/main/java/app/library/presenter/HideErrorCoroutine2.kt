/*
 * Suspends for 3000 ms. Cancelling the calling coroutine ends the wait early.
 */
package app.library.presenter

import kotlinx.coroutines.delay

class HideErrorCoroutine2 {
    suspend operator fun invoke() = delay(3000L)
}
