package app.session

import app.cache.store.SessionManager
import java.util.concurrent.CancellationException

class ResultFetcher(val repository: SessionManager) {
    // Any failure yields null, but cancellation is still propagated to the caller.
    suspend fun fetch(): String? = try {
        repository.getSubject()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // Catching Throwable means Error subclasses are also turned into null here.
        null
    }
}
