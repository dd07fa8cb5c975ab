/*
 * Builds the composable content shown inside an animated-visibility block, picking one of three
 * layouts by kind from a shared State. Kind 0 draws four cloud images through GraphicsLayerBlock
 * cases 0 to 3, so they drift with the state's number. Kind 1 draws a padded pill filled with the
 * state's Color, and any other kind draws a notification banner for a ToastConfig. invoke casts
 * its untyped arguments and runs the stored composable lambda, so callers must pass scope,
 * composer and change flags in that order.
 */
package app.effects

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanrilio.R
import feedback.ToastConfig
import feedback.notificationBanner
import hm.l

/**
 * The same state object goes to each GraphicsLayerBlock, so all four clouds follow one value.
 */
class VisibilityContent(
    private val kind: Int,
    private val state: State<Any?>,
) : l {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Runs the composable body with the scope, composer and change flags handed in.
        @Suppress("UNCHECKED_CAST")
        (content as (AnimatedVisibilityScope, Composer, Int) -> Unit)(
            p1 as AnimatedVisibilityScope,
            p2 as Composer,
            p3 as Int,
        )
        // This invoke is declared to return Any, so Unit is returned after the body has run.
        return Unit
    }

    /**
     * Kind is fixed per instance, so each instance always renders the same branch.
     */
    private val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        when (kind) {
            0 -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

                    // remember(state) keeps one GraphicsLayerBlock per state across
                    // recompositions. Kinds 0 and 2 sit bottom-start and drift left, while 1 and 3
                    // sit bottom-end and drift right.
                    Image(
                        painter = painterResource(R.drawable.img_cloud_3),
                        contentDescription = null,
                        modifier = Modifier
                            .graphicsLayer(remember(state) { GraphicsLayerBlock(0, state) })
                            .align(Alignment.BottomStart)
                    )

                    Image(
                        painter = painterResource(R.drawable.img_cloud_4),
                        contentDescription = null,
                        modifier = Modifier
                            .graphicsLayer(remember(state) { GraphicsLayerBlock(1, state) })
                            .align(Alignment.BottomEnd)
                    )

                    // Box draws its children in order, so this faster-moving pair is layered above
                    // the first pair.
                    Image(
                        painter = painterResource(R.drawable.img_cloud_1),
                        contentDescription = null,
                        modifier = Modifier
                            .graphicsLayer(remember(state) { GraphicsLayerBlock(2, state) })
                            .align(Alignment.BottomStart)
                    )

                    Image(
                        painter = painterResource(R.drawable.img_cloud_2),
                        contentDescription = null,
                        modifier = Modifier
                            .graphicsLayer(remember(state) { GraphicsLayerBlock(3, state) })
                            .align(Alignment.BottomEnd)
                    )
                }
            }

            1 -> {
                // RoundedCornerShape(50) means 50 percent, which gives fully rounded ends.
                // state.value must be a Color here, and padding comes before background, so the
                // fill is inset by 4dp.
                Box(
                    modifier = Modifier
                        .padding(4.dp)
                        .fillMaxSize()
                        .background(state.value as Color, RoundedCornerShape(50)),
                )
            }

            else -> {
                val toast = state.value
                // A null value draws nothing, so clearing the state removes the banner.
                if (toast != null) {
                    // The two remembered empty lambdas are no-op callbacks that stay the same
                    // instances across recompositions.
                    notificationBanner(toast as ToastConfig, remember { {} }, remember { {} })
                }
            }
        }
    }
}
