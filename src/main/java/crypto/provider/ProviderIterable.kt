/*
 * Each iterator call yields exactly one newly made EmptyHolder, and any failure while building it
 * becomes a ServiceConfigurationError.
 */
package crypto.provider

import app.crypto.EmptyHolder
import java.util.ServiceConfigurationError

/**
 * Iterable over the available service instances.
 */
class ProviderIterable : Iterable<EmptyHolder> {
    override fun iterator(): Iterator<EmptyHolder> {
        return try {
            val providers = arrayOf(EmptyHolder())
            providers.asList().iterator()
        } catch (e: Throwable) {
            // The original throwable is kept as the cause.
            throw ServiceConfigurationError(e.message, e)
        }
    }
}
