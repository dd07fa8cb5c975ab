/*
 * Renders the completion marker for the loader: a check mark in a brand-colored circle once
 * isComplete is true, otherwise the truncated percent read from the shared progress Animatable.
 * The caller supplies isComplete, so which branch shows depends on the target state that
 * AnimatedContent passes in, while the number itself comes from progress.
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
import app.flow2.toTextStyle
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.compose.composeWith
import com.lanrilio.R
import functions.QuadFunction

/**
 * Implements the four-argument function type of scope, target state, Composer and changed flags,
 * so an instance fits as AnimatedContent content.
 */
class LoaderV3CounterContent(
    val progress: Animatable<Float, AnimationVector1D>,
) : QuadFunction<AnimatedContentScope, Boolean, Composer, Int, Unit> {

    override operator fun invoke(
        scope: AnimatedContentScope,
        isComplete: Boolean,
        composer: Composer,
        changed: Int,
    ) = composeWith(composer, changed) {
        if (isComplete) {
            // A 24dp size minus 3dp padding per side gives an 18dp circle; 4dp more inner padding
            // leaves a 10dp icon area.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .padding(3.dp)
                    .background(
                        color = MaterialTheme.colorScheme.extendedColors.staticBrand,
                        shape = CircleShape,
                    )
                    .padding(4.dp),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.extendedColors.staticWhite,
                )
            }
        } else {
            // Truncates toward zero, so 67.9 displays as 67%.
            val displayValue = progress.value.toInt()
            Text(
                text = "$displayValue%",
                color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary,
                style = MaterialTheme.typography.extendedTypography.titleLarge.toTextStyle().copy(lineHeight = 24.sp),
                maxLines = 1,
            )
        }
    }
}
