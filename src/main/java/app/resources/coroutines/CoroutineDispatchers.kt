package app.resources.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The two threads the presenters work with: the main thread for the views, IO for the tasks.
 */
class CoroutineDispatchers {

    /** The main thread, where results reach the views. */
    fun dispatcher(): CoroutineDispatcher = Dispatchers.Main

    /** Where network, database and file work runs. */
    fun io(): CoroutineDispatcher = Dispatchers.IO
}
