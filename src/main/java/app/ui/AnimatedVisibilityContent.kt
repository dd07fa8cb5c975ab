/*
 * Renders a correct or incorrect indicator as the body of an animated visibility block. The
 * three-argument function receives the scope and two more arguments, passes the latter to
 * composeWith, and inside it draws either a colored verdict text or a tinted logo. Both
 * composables take their colors from the extended theme. The private lookups at the bottom fetch
 * that theme from composition locals and fail loudly when no provider is present.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flow2.toTextStyle
import app.ui.compose.composeWith
import functions.ThreeArgFunction
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import com.lanrilio.R

class AnimatedVisibilityContent(
    val isCorrect: Boolean,
    val variant: Int,
) : ThreeArgFunction {

    /**
     * p1 must be an AnimatedVisibilityScope or the cast throws ClassCastException; p2 and p3 go to
     * composeWith untouched, and the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as AnimatedVisibilityScope
        composeWith(p2, p3) {
        // Only variant 0 shows the verdict text; every other value, negatives included, shows the
        // logo.
        when (variant) {
            0 -> scope.showVerdict()
            else -> scope.showLogo()
        }
        }
        return Unit
    }

    @Composable
    @UiComposable
    private fun AnimatedVisibilityScope.showVerdict() {
        // The same isCorrect flag picks both this color and the string resource below, so text and
        // color always agree.
        val color = if (isCorrect) {
            extendedColors().successSolid800
        } else {
            extendedColors().errorSolid800
        }

        Text(
            text = stringResource(
                if (isCorrect) R.string.common_correct else R.string.common_incorrect,
            ),
            color = color,
            style = extendedTypography().bodyMedium.toTextStyle(),
            modifier = Modifier.padding(bottom = 4.dp),
        )
    }

    @Composable
    @UiComposable
    private fun AnimatedVisibilityScope.showLogo() {
        // The logo is tinted staticBlack when correct and staticBrand when not; its
        // contentDescription is a fixed literal, not a localized resource.
        Image(
            painter = painterResource(R.drawable.ic_logo_svg),
            contentDescription = "logo",
            colorFilter = ColorFilter.tint(
                if (isCorrect) {
                    extendedColors().staticBlack
                } else {
                    extendedColors().staticBrand
                },
            ),
            modifier = Modifier,
        )
    }
}

@Composable
private fun extendedColors(): ExtendedColors {
    // the extended colors are read together with the Material color scheme
    MaterialTheme.colorScheme
    // as? yields null for a missing or mismatched value, and error then throws
    // IllegalStateException, so every caller needs an ExtendedColors provider above it in the
    // composition.
    return LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
}

@Composable
private fun extendedTypography(): ExtendedTypography {
    // the extended typography is read together with the Material typography
    MaterialTheme.typography
    // Same rule as extendedColors: anything other than an ExtendedTypography instance ends in
    // IllegalStateException.
    return LocalExtendedTypography.current as? ExtendedTypography
        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
}
