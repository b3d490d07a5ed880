package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

/**
 * The transform must return a MutablePreferences; any other result throws ClassCastException.
 */
suspend fun MutablePreferences.editPreferences(transform: suspend (MutablePreferences) -> Any?): MutablePreferences {
    val transformed = transform(this) as MutablePreferences
    // A locked copy of the transformed preferences: further changes throw
    return transformed.toPreferences() as MutablePreferences
}
