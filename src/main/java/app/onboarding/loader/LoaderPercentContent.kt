/*
 * Shows the middle of a loading indicator in one of two states, picked by a Boolean flag: a
 * brand-coloured circle holding a white check icon, or the shared progress animation's current
 * value as a whole percent. Because the class is a composable function type with an
 * AnimatedContentScope receiver, an instance can be passed wherever such content is expected. The
 * caller owns the progress Animatable, and this code only reads it. Every colour and text style
 * comes from theme composition locals, and a local of the wrong type throws an
 * IllegalStateException.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.flow2.toTextStyle
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import com.lanrilio.R

// Shows a check mark once loading is complete, otherwise the current progress in percent.
internal class LoaderPercentContent(
    val progress: Animatable<Float, AnimationVector1D>
) : @Composable AnimatedContentScope.(Boolean) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        isComplete: Boolean
    ) {
        // The flag alone picks the branch, and progress is not read here, so the check shows even
        // if the animation has not reached 100.
        if (isComplete) {
            // The modifier order sets the sizes: the first 3 dp padding stays transparent, so the
            // filled circle inside the 24 dp box is 18 dp wide, and the inner 4 dp padding leaves
            // 10 dp for the icon.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .padding(3.dp)
                    .background(
                        color = (LocalExtendedColors.current as? ExtendedColors
                            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                            .staticBrand,
                        shape = CircleShape
                    )
                    .padding(4.dp),
                contentAlignment = Alignment.Center
            ) {
                // A null content description keeps the icon out of accessibility announcements.
                Icon(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = null,
                    tint = (LocalExtendedColors.current as? ExtendedColors
                        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                        .staticWhite
                )
            }
        } else {
            // Reading progress.value here makes this text recompose on every animation frame, and
            // toInt truncates, so 99.8 shows as 99% and only a value of 100 shows 100%.
            Text(
                text = "${progress.value.toInt()}%",
                color = (LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                    .foregroundTertiary,
                maxLines = 1,
                style = (LocalExtendedTypography.current as? ExtendedTypography
                    ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                    .bodyMedium
                    .toTextStyle()
                    .copy(fontSize = 24.sp)
            )
        }
    }
}
