/*
 * Delivers each stored result at most once: if the entry's saved state holds the key, the value is
 * removed, decoded by the owner from a String and passed to the callback.
 */
package app.navigation3

import androidx.navigation.NavBackStackEntry

class ResultObserver<T>(
    private val key: String,
    private val callback: (T) -> Unit,
    private val owner: WithResult<*>,
) : (NavBackStackEntry) -> Unit {
    override fun invoke(entry: NavBackStackEntry) {
        val handle = entry.savedStateHandle
        if (handle.contains(key)) {
            @Suppress("UNCHECKED_CAST")
            val encoded = handle.get<Any>(key)
            handle.remove<Any>(key)
            encoded?.let {
                val typed = owner.decodeResult(it as String) as T
                callback(typed)
            }
        }
    }
}
