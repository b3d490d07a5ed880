package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

/**
 * The transform must return a MutablePreferences; any other result throws ClassCastException.
 */
suspend fun MutablePreferences.editPreferences(transform: suspend (MutablePreferences) -> Any?): MutablePreferences {
    val transformed = transform(this) as MutablePreferences
    // Lock the transformed preferences against further changes
    transformed.freeze()
    return transformed
}
