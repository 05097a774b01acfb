package app.resources.core.presentation.presenter

import app.resources.coroutines.CoroutineDispatchers
import com.calnovo.core.presentation.mvp.contract.MvpView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs the presenters' tasks off the main thread and hands results and errors back on it. Tasks
 * still running when the view is destroyed are cancelled and report nothing.
 */
abstract class BasePresenter : MvpView {

    private val tasks = SupervisorJob()

    /**
     * Runs task on the IO dispatcher, then onSuccess with its result, or onError with what it
     * threw, on the main dispatcher.
     */
    fun <T> runTask(
        task: suspend () -> T,
        onSuccess: (T) -> Unit = {},
        onError: (Throwable) -> Unit = {},
        coroutineDispatchers: CoroutineDispatchers
    ): Job = CoroutineScope(tasks + coroutineDispatchers.dispatcher()).launch {
        val result = try {
            withContext(coroutineDispatchers.io()) { task() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onError(e)
            return@launch
        }
        onSuccess(result)
    }

    override fun onDestroy() {
        tasks.cancel()
    }
}
