package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.copyPreferences(transform: suspend (MutablePreferences) -> Unit): MutablePreferences {
    // Copies into a new unfrozen map, so transform edits never reach the receiver.
    val mutableCopy = toMutablePreferences()
    transform(mutableCopy)
    return mutableCopy
}
