package app.resources.repository

import android.content.Context

/**
 * Strings and other values from the app's resources, for classes that hold no Context.
 */
class ResourcesRepository(context: Context) {

    private val resources = context.applicationContext.resources

    fun getString(id: Int, vararg formatArgs: Any): String = resources.getString(id, *formatArgs)

    fun getBoolean(id: Int): Boolean = resources.getBoolean(id)

    fun getInt(id: Int): Int = resources.getInteger(id)

    fun getQuantityString(id: Int, quantity: Int): String = resources.getQuantityString(id, quantity)
}
