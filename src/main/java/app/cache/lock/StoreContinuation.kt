package app.cache.lock

import kotlinx.coroutines.CoroutineScope

class StoreContinuation(val mode: Int, val owner: EventBuffer, val value: Any?) {

    // every mode stores the captured string
    suspend fun invoke(scope: CoroutineScope) {
        // The value must be a String, or this cast throws.
        owner.store.save(value as String)
    }
}
