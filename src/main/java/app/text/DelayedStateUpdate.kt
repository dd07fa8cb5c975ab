/*
 * Coroutine block that writes value into a Compose integer state when it runs. Both getValue
 * branches return value, so variant never changes what is written.
 */
package app.text

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedStateUpdate(
    val value: Int,
    val state: MutableIntState,
    val variant: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(0L)
        state.intValue = getValue(variant)
    }

    fun getValue(variant: Int): Int = when (variant) {
        0 -> value
        else -> value
    }
}
