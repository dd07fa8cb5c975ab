package app.ui.modifier

import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.defaultShimmerTheme
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

/** A band of [color] that sweeps over the element once every [durationMillis], as on the paywall's buttons. */
@Composable
fun Modifier.shimmer(durationMillis: Int, color: Color): Modifier {
    val theme = defaultShimmerTheme.copy(
        animationSpec = infiniteRepeatable(tween(durationMillis)),
        shaderColors = listOf(color.copy(alpha = 0f), color.copy(alpha = 0.5f), color.copy(alpha = 0f)),
    )
    return shimmer(rememberShimmer(ShimmerBounds.View, theme))
}
