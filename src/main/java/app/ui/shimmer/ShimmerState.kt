/*
 * Pairs a theme with its effect and a state flow of an optional rectangle seeded from rect.
 * Equality and hashing use only theme and effect, so the flow's current value never affects them.
 */
package app.ui.shimmer

import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.flow.MutableStateFlow

internal class ShimmerState(
    val theme: ShimmerTheme,
    val effect: ShimmerEffect,
    rect: Rect?,
) {
    val state: MutableStateFlow<Rect?> = MutableStateFlow(rect)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ShimmerState
        if (theme != other.theme) return false
        if (effect != other.effect) return false
        return true
    }

    override fun hashCode(): Int {
        var result = theme.hashCode()
        result = 31 * result + effect.hashCode()
        return result
    }
}
