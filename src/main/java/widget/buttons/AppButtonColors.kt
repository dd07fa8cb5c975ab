/*
 * Supplies Material 3 ButtonColors for four button styles, each built from colors in the theme's
 * ExtendedColors. Every function is composable because it reads the composition local that holds
 * those colors. It must therefore be called inside a theme that provides them, or it throws
 * IllegalStateException.
 */
package widget.buttons

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.ExtendedColors
import app.theme.locals.LocalExtendedColors

object AppButtonColors {
    /**
     * The container is transparent in both states. Content defaults to the brand color, but
     * disabled content always uses the brand color at 60% alpha, whatever contentColor is passed
     * in.
     */
    @Composable
    fun ghostButtonColors(
        contentColor: Color = extendedColors().staticBrand,
    ) = ButtonDefaults.buttonColors(
        containerColor = Color.Transparent,
        contentColor = contentColor,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = extendedColors().staticBrand.copy(alpha = 0.6f),
    )

    @Composable
    fun primaryButtonColors() = ButtonDefaults.buttonColors(
        containerColor = extendedColors().buttonPrimaryBackground,
        contentColor = extendedColors().buttonPrimaryForeground,
        disabledContainerColor = extendedColors().buttonPrimaryBackgroundDisabled,
        disabledContentColor = extendedColors().buttonPrimaryForegroundDisabled,
    )

    /**
     * The disabled state reuses the enabled colors at 60% alpha instead of using separate tokens.
     */
    @Composable
    fun secondaryButtonColors() = ButtonDefaults.buttonColors(
        containerColor = extendedColors().backgroundSecondary,
        contentColor = extendedColors().foregroundPrimary,
        disabledContainerColor = extendedColors().backgroundSecondary.copy(alpha = 0.6f),
        disabledContentColor = extendedColors().foregroundPrimary.copy(alpha = 0.6f),
    )

    /**
     * In the disabled state the container becomes black at 50% alpha, while the content stays
     * white.
     */
    @Composable
    fun tertiaryButtonColors() = ButtonDefaults.buttonColors(
        containerColor = extendedColors().staticWhite,
        contentColor = extendedColors().staticBlack,
        disabledContainerColor = extendedColors().staticBlack.copy(alpha = 0.5f),
        disabledContentColor = extendedColors().staticWhite,
    )

    /**
     * Reads the extended colors provided by the theme and fails when none of the expected type is present.
     */
    @Composable
    private fun extendedColors(): ExtendedColors {
        MaterialTheme.colorScheme
        // The as? cast yields null when the provided value is not ExtendedColors, and the elvis
        // operator turns that into the descriptive exception instead of a ClassCastException.
        return LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )
    }
}
