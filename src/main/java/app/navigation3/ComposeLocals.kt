package app.navigation3

import androidx.compose.runtime.compositionLocalOf
import app.network.serializers.DefaultValueProvider

object ComposeLocals {
    /**
     * Reads with no provided value fall back to this default factory.
     */
    val LocalProvider = compositionLocalOf(defaultFactory = DefaultValueProvider(23))
}
