/*
 * Builds the AnimatedContent body for loader progress: a branded check badge when the Boolean key
 * is true, and otherwise the current animated value as a whole-number percentage. Two private
 * helpers read the extended colors and typography from composition locals and throw
 * IllegalStateException if the provided value is absent or of another type.
 */
package app.onboarding.loader

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.flow2.toTextStyle
import com.lanrilio.R

internal fun progressContentLambda(
    progress: Animatable<Float, *>,
): @Composable AnimatedContentScope.(Boolean) -> Unit = { isDone ->
    if (isDone) {
        // The 24 dp box loses 3 dp on each side before the circle is drawn, so the circle is 18 dp
        // across, and the 4 dp inner padding leaves 10 dp for the icon.
        Box(
            modifier = Modifier
                .size(24.dp)
                .padding(3.dp)
                .background(requireExtendedColors().staticBrand, CircleShape)
                .padding(4.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The check icon has no content description, so accessibility services skip it.
            Icon(
                painter = painterResource(R.drawable.ic_check),
                contentDescription = null,
                tint = requireExtendedColors().staticWhite
            )
        }
    } else {
        // The value is read during composition, so the text updates while the animation runs, and
        // toInt truncates the value, so 99.7 shows as 99%.
        Text(
            text = "${progress.value.toInt()}%",
            style = requireExtendedTypography().titleSmall.toTextStyle()
                .copy(lineHeight = 24.sp),
            color = requireExtendedColors().foregroundTertiary,
            maxLines = 1
        )
    }
}

// Extended theme values must be provided by ExtendedMaterialTheme; fails otherwise.
@Composable
private fun requireExtendedColors(): ExtendedColors {
    MaterialTheme.colorScheme
    // The safe cast gives null for a value of the wrong type, and error then throws with the
    // message below.
    return LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
}

@Composable
private fun requireExtendedTypography(): ExtendedTypography {
    MaterialTheme.typography
    // Fails the same way as the colors lookup when no ExtendedTypography is provided.
    return LocalExtendedTypography.current as? ExtendedTypography
        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
}
