/*
 * Renders the loader's progress indicator as animated content keyed by a done flag: a percentage
 * label while running, and a check mark in a brand-coloured circle once done. The progress value
 * is read from the shared Animatable on each composition, so the caller owns and animates it.
 * Theme colours and typography come from the extended theme locals. Rendering throws an exception
 * when those locals do not hold the expected types.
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
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.flow2.TextStyleMapper
import functions.QuadFunction
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.compose.composeWith
import com.lanrilio.R

/**
 * Holds the shared progress animation; only its current value is read here.
 */
class LoaderProgressContent2(private val progress: Animatable<Float, AnimationVector1D>) :
    QuadFunction<AnimatedContentScope, Boolean, Composer?, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        isDone: Boolean,
        composer: Composer?,
        integer: Int
    ) = composeWith(composer, integer) {
        if (isDone) {
            // The extended theme values are read alongside the Material theme
            MaterialTheme.colorScheme
            // Throws IllegalStateException if the extended colour local holds anything other than
            // ExtendedColors.
            val backgroundColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )
            // Padding before the background shrinks the 24 dp box to an 18 dp circle, and the
            // inner 4 dp padding leaves a 10 dp area for the icon.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .padding(3.dp)
                    .background(
                        color = backgroundColors.staticBrand,
                        shape = CircleShape
                    )
                    .padding(4.dp),
                contentAlignment = Alignment.Center
            ) {
                val painter = painterResource(R.drawable.ic_check)
                MaterialTheme.colorScheme
                val iconColors = LocalExtendedColors.current as? ExtendedColors
                    ?: throw IllegalStateException(
                        "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                    )
                // The icon is decorative, so it has no content description, and it is tinted white
                // against the brand circle.
                Icon(
                    painter = painter,
                    contentDescription = null,
                    tint = iconColors.staticWhite,
                )
            }
        } else {
            // toInt truncates toward zero, so a progress of 42.9 shows as "42%".
            val text = "${progress.value.toInt()}%"
            MaterialTheme.typography
            val typography = LocalExtendedTypography.current as? ExtendedTypography
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )
            // Takes the extended titleLarge style through the mapper and overrides only its line
            // height, setting it to 24 sp.
            val style = TextStyleMapper.map(typography.titleLarge)
                .copy(lineHeight = 24.sp)
            MaterialTheme.colorScheme
            val textColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )
            // A single line keeps the label from wrapping inside the indicator.
            Text(
                text = text,
                color = textColors.foregroundTertiary,
                maxLines = 1,
                style = style
            )
        }
    }
}
