package app.resources.shared.extensions.coroutines

import app.resources.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs source on the IO dispatcher, then onSuccess with its result, or onError with what it threw,
 * on the main dispatcher.
 */
fun <T> launch(
    source: suspend () -> T,
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = {},
    coroutineDispatchers: CoroutineDispatchers
): Job = CoroutineScope(coroutineDispatchers.dispatcher()).launch {
    val result = try {
        withContext(coroutineDispatchers.io()) { source() }
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        onError(exception)
        return@launch
    }
    onSuccess(result)
}
