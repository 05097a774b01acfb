package app.resources.extensions.bundle

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * A bundle holding the given key/value pairs, as extras for the screen a navigation opens. Values
 * are strings, numbers, booleans, parcelables or serializables; a null value is kept as null.
 */
fun Bundle2(vararg pairs: Pair<String, Any?>): Bundle = Bundle(pairs.size).apply {
    pairs.forEach { (key, value) ->
        when (value) {
            null -> putString(key, null)
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Double -> putDouble(key, value)
            is Boolean -> putBoolean(key, value)
            is Parcelable -> putParcelable(key, value)
            is Serializable -> putSerializable(key, value)
            else -> throw IllegalArgumentException("Unsupported type ${value.javaClass} for key $key")
        }
    }
}
