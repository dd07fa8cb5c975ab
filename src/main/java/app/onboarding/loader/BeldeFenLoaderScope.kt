/*
 * Shows the trailing status of a loader step as the content of an AnimatedContent block keyed on a
 * Boolean. Once the step is done it shows a white check mark on a brand-coloured circle. Until
 * then it shows the current value of the Animatable it was given, as a percentage. Reading
 * animatable.value during composition makes the text recompose as the animation runs.
 */
package app.onboarding.loader

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.flow2.TextStyleMapper
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import com.lanrilio.R

class BeldeFenLoaderScope(
    private val animatable: Animatable<Float, AnimationVector1D>
) : Function4<AnimatedContentScope, Boolean, Composer, Int, Unit> {

    @Composable
    override fun invoke(receiver: AnimatedContentScope, isDone: Boolean, composer: Composer, change: Int) {
        if (isDone) {
            // The box is 24.dp, and the 3.dp padding is applied before the background, so the
            // circle is 18.dp across. The 4.dp inner padding then leaves 10.dp for the icon.
            Box(
                Modifier
                    .size(24.dp)
                    .padding(3.dp)
                    .background(MaterialTheme.colorScheme.extendedColors.staticBrand, CircleShape)
                    .padding(4.dp),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painterResource(R.drawable.ic_check),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.extendedColors.staticWhite
                )
            }
        } else {
            // toInt truncates, so 42.9f shows as "42%". The value is not clamped, so any range the
            // caller animates is shown as it is. The 24.sp line height matches the 24.dp size of
            // the done state.
            Text(
                "${animatable.value.toInt()}%",
                color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary,
                maxLines = 1,
                style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.caption)
                    .copy(lineHeight = 24.sp)
            )
        }
    }
}
