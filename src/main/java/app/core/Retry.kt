/*
 * Runs block for up to times attempts, passing a zero-based attempt index, and returns the first
 * success.
 */
package app.core

import java.util.concurrent.CancellationException

import kotlinx.coroutines.delay

suspend fun <T> retry(
    times: Int,
    delayFactor: Long,
    block: suspend (attempt: Int) -> T
): T {
    require(times >= 1) { "Retry times must be at least 1" }

    var lastError: Exception? = null
    repeat(times) { attempt ->
        try {
            return block(attempt)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            lastError = e
            if (attempt < times - 1) {
                // Waits (attempt + 1) × delayFactor ms; with times=3 and factor=100 it waits 100
                // ms, then 200 ms, and never waits after the last failure.
                delay((attempt + 1) * delayFactor)
            }
        }
    }
    throw lastError ?: IllegalStateException("Retry failed")
}
