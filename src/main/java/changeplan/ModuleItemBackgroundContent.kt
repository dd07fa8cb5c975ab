/*
 * Builds the background for a module item shown inside animated visibility: a pill in the given
 * color that fills the item, inset on every side.
 */
package changeplan

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal fun moduleItemBackgroundContent(
    backgroundColor: Color,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val shape = RoundedCornerShape(50)
    Box(
        Modifier
            .padding(4.dp)
            .fillMaxSize()
            .background(color = backgroundColor, shape = shape)
    )
}
