package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import java.util.LinkedHashMap

suspend fun MutablePreferences.copyPreferences(transform: suspend (MutablePreferences) -> Unit): MutablePreferences {
    // Copies into a new unfrozen map, so transform edits never reach the receiver.
    val mutableCopy = MutablePreferences(LinkedHashMap(asMap()), false)
    transform(mutableCopy)
    return mutableCopy
}
