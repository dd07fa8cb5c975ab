/*
 * Draws the indicator inside an AnimatedContent transition keyed on a Boolean: when it is true, a
 * check icon on a round brand-colored badge; otherwise the current value of the shared progress
 * Animatable as a whole-number percentage. The class is itself the content lambda, so an instance
 * is passed where AnimatedContent expects content, and invoke runs for each target state. The
 * caller owns and drives the Animatable. Reading progress.value during composition makes the text
 * recompose as the animation advances. Every theme lookup throws IllegalStateException when the
 * local does not hold the extended type.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrilio.R
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.flow2.TextStyleMapper
import app.theme.ExtendedColors
import app.theme.ExtendedTypography

class LoaderProgressContent(val progress: Animatable<Float, AnimationVector1D>) : @Composable AnimatedContentScope.(Boolean) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, showCheck: Boolean) {
        if (showCheck) {
            // The badge is 24dp overall, but the circle is drawn inside the 3dp inset, so it is
            // 18dp across, and the extra 4dp padding leaves a 10dp area for the icon.
            val badgeModifier = Modifier.size(24.dp).padding(3.dp)
            MaterialTheme.colorScheme
            val badgeColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            Box(
                modifier = badgeModifier.background(badgeColors.backgroundBrand, CircleShape).padding(4.dp),
                contentAlignment = Alignment.Center
            ) {
                val painter = painterResource(R.drawable.ic_check)
                MaterialTheme.colorScheme
                val iconColors = LocalExtendedColors.current as? ExtendedColors
                    ?: throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                // The null content description marks the check as decorative for accessibility
                // services.
                Icon(painter, null, tint = iconColors.staticWhite)
            }
        } else {
            // toInt truncates toward zero, so 42.9f shows as "42%".
            val str = "${progress.value.toInt()}%"
            MaterialTheme.typography
            val typography = LocalExtendedTypography.current as? ExtendedTypography
                ?: throw IllegalStateException("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            // The line height is forced to 24sp. At the default font scale that equals the badge's
            // 24dp, so both states take about the same height.
            val style = TextStyleMapper.map(typography.caption).copy(lineHeight = 24.sp)
            MaterialTheme.colorScheme
            val colors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            Text(
                text = str,
                color = colors.foregroundSecondary,
                maxLines = 1,
                style = style
            )
        }
    }
}
