package app.resources

import android.util.Log
import app.resources.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs the interactors' and repositories' work off the main thread.
 */
object CoroutineLauncher {

    private const val TAG = "CoroutineLauncher"

    /**
     * Runs block on the IO dispatcher and returns its result to the suspended caller; what it
     * throws reaches the caller.
     */
    suspend fun <T> execute(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }

    /**
     * Starts task on the IO dispatcher without waiting for it. Nobody waits for its outcome, so a
     * failure is only logged.
     */
    fun launch(task: suspend () -> Unit, coroutineDispatchers: CoroutineDispatchers): Job =
        CoroutineScope(coroutineDispatchers.io() + CoroutineExceptionHandler { _, e ->
            Log.e(TAG, "background task failed", e)
        }).launch { task() }
}
