/*
 * Implements a three-argument function whose variant number, fixed at construction, picks one of
 * ten small Compose UI fragments: slider thumbs and tracks, a check badge, a feedback banner, a
 * loading footer, a section heading and a bare check icon. Each call first casts its first
 * argument to the scope that variant expects (an animated-visibility scope, a slider state or a
 * lazy-list item scope). It then hands the second and third arguments, together with the UI block,
 * to composeWith and returns Unit. Every block reads the theme's extended colors, and some also
 * its typography, from composition locals, throwing IllegalStateException when no matching
 * instance is provided.
 */
package app.ui.lambdas2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.flow2.TextStyleMapper
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.compose.SpeedTrackDraw
import app.ui.compose.composeWith
import app.ui.composables.ComposableLambdas
import com.lanrilio.R
import functions.ThreeArgFunction
import modifiers.BorderModifiers

/**
 * The variant is only read inside invoke, so one instance renders the same fragment on every call;
 * negative variants and any above 8 fall to the final check-icon branch.
 */
class ComposableLambda2(private val variant: Int) : ThreeArgFunction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                // A first argument of the wrong type fails here with ClassCastException, before
                // composeWith is reached.
                val offerButton = p1 as AnimatedVisibilityScope
                composeWith(p2, p3) {
                // Padding comes before fillMaxSize, so the box fills the parent minus a 4 dp inset
                // on each side.
                val modifier: Modifier = Modifier.Companion.padding(Dp(4f)).fillMaxSize()
                val consumed = LocalExtendedColors.current
                // The safe cast maps a null or wrong-typed local value to null, and the elvis then
                // throws with the class name, so a missing theme provider fails at composition
                // rather than later.
                val extendedColors = (if (consumed is ExtendedColors) consumed else null)
                    ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                Box(
                    modifier.background(extendedColors.backgroundSecondary, RoundedCornerShape(50))
                )
                }
            }

            1 -> {
                val sliderState = p1 as SliderState
                composeWith(p2, p3) {
                    // A 16 dp foregroundPrimary dot used as the slider thumb.
                    val modifier: Modifier = Modifier.Companion.size(Dp(16f))
                    val consumed = LocalExtendedColors.current
                    val extendedColors = (if (consumed is ExtendedColors) consumed else null)
                        ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    Box(
                        modifier.background(extendedColors.foregroundPrimary, CircleShape)
                    )
                }
            }

            2 -> {
                val sliderState = p1 as SliderState
                composeWith(p2, p3) {
                    val defaults = SliderDefaults
                    // Track height is 3 dp, and a zero thumb gap lets the active segment run right
                    // up to the thumb.
                    val modifier: Modifier = Modifier.Companion.height(Dp(3f))
                    val thumbTrackGapSize = Dp(0f)
                    val colorsLocal = LocalExtendedColors
                    val consumed = colorsLocal.current
                    val extendedColors = (if (consumed is ExtendedColors) consumed else null)
                        ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    val activeTrackColor = extendedColors.foregroundPrimary
                    // The same local is read a second time for the inactive color; both reads go
                    // through the same null and type check.
                    val consumedTrack = colorsLocal.current
                    val trackColors = (if (consumedTrack is ExtendedColors) consumedTrack else null)
                        ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    // Only the active and inactive track colors are overridden, with the inactive
                    // one at 10 percent alpha of backgroundNeutral; every other slider color keeps
                    // the SliderDefaults value.
                    val colors: SliderColors = defaults.colors(
                        activeTrackColor = activeTrackColor, inactiveTrackColor = trackColors.backgroundNeutral.copy(alpha = 0.1f),
                    )
                    // The stop-indicator lambda is created only once, so every recomposition
                    // passes Track the same instance.
                    val drawStopIndicator = remember { ComposableLambdas(21) }
                    // The cast only lets the compiler treat the remembered object as a DrawScope
                    // function taking the indicator Offset; at run time just the function arity is
                    // checked.
                    @Suppress("UNCHECKED_CAST")
                    defaults.Track(
                        sliderState, modifier, colors = colors, drawStopIndicator = drawStopIndicator as DrawScope.(Offset) -> Unit,
                        thumbTrackGapSize = thumbTrackGapSize,
                    )
                }
            }

            3 -> {
                val offerButton = p1 as AnimatedVisibilityScope
                composeWith(p2, p3) {
                // Badge is a 24 dp circle in backgroundSecondary with the icon centered inside.
                val modifier: Modifier = Modifier.Companion.size(Dp(24f))
                val colorsLocal = LocalExtendedColors
                val consumed = colorsLocal.current
                val extendedColors = (if (consumed is ExtendedColors) consumed else null)
                    ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                val backgroundModifier: Modifier = modifier.background(
                    extendedColors.backgroundSecondary,
                    CircleShape
                )
                Box(backgroundModifier, contentAlignment = Alignment.Center) {
                val painter: Painter = painterResource(R.drawable.ic_check)
                val consumedTint = colorsLocal.current
                val tintColors = (if (consumedTint is ExtendedColors) consumedTint else null)
                    ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                // The "check" content description makes this icon readable by accessibility
                // services, unlike the decorative icons in the banner and last branch.
                Icon(painter, "check", tint = tintColors.staticWhite)
                }
                }
            }

            4 -> {
                val offerButton = p1 as AnimatedVisibilityScope
                composeWith(p2, p3) {
                val companion = Modifier.Companion
                // The banner spans the full width at a fixed 94 dp height.
                val modifier: Modifier = companion.fillMaxWidth().height(Dp(94f))
                val colorsLocal = LocalExtendedColors
                val consumed = colorsLocal.current
                val extendedColors = (if (consumed is ExtendedColors) consumed else null)
                    ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                val bannerColor = extendedColors.successSolid800
                // This single 16 serves as the corner radius, inner padding and icon-to-text gap,
                // so changing it moves all three together.
                val f = 16f
                // Background is applied before padding, so the rounded success-colored area covers
                // the whole 94 dp and the 16 dp padding insets only the icon and text.
                val rowModifier: Modifier = BorderModifiers.roundedBackground(f, modifier, bannerColor).padding(Dp(f))
                // Top alignment keeps the first line of a wrapped message level with the icon
                // instead of centering it.
                Row(rowModifier, Arrangement.Start, Alignment.Top) {
                val iconModifier: Modifier = companion.size(Dp(24f))
                val painter: Painter = painterResource(R.drawable.ic_heart_hands)
                val consumedIcon = colorsLocal.current
                val iconColors = (if (consumedIcon is ExtendedColors) consumedIcon else null)
                    ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                // A null content description marks the heart icon as decorative.
                Icon(painter, null, iconModifier, iconColors.foregroundPrimary)
                val textModifier: Modifier = companion.padding(start = Dp(f))
                val s = stringResource(R.string.feedback_screen_banner_message)
                val consumedTypography = LocalExtendedTypography.current
                val typography = (if (consumedTypography is ExtendedTypography) consumedTypography else null)
                    ?: throw IllegalStateException("No instance of " + ExtendedTypography::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                // bodyMedium is passed through TextStyleMapper before use, while variant 8 hands
                // titleSmall to Text directly.
                val style: TextStyle = TextStyleMapper.map(typography.bodyMedium)
                val consumedText = colorsLocal.current
                val textColors = (if (consumedText is ExtendedColors) consumedText else null)
                    ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                Text(s, textModifier, textColors.foregroundPrimary, style = style)
                }
                }
            }

            5 -> {
                val offerButton = p1 as LazyItemScope
                composeWith(p2, p3) {
                    val companion = Modifier.Companion
                    // fillMaxWidth fixes the width first, so the later size(56 dp) can only settle
                    // the height; the navigation-bar inset is then taken from inside that 56 dp
                    // box.
                    val modifier: Modifier = companion.fillMaxWidth().size(Dp(56f)).navigationBarsPadding()
                    Box(modifier, contentAlignment = Alignment.Center) {
                    // Indeterminate spinner, 28 dp with a 3 dp stroke, centered in the footer.
                    CircularProgressIndicator(
                        companion.size(Dp(28f)),
                        strokeWidth = Dp(3f),
                    )
                    }
                }
            }

            6 -> {
                val sliderState = p1 as SliderState
                composeWith(p2, p3) {
                    // Alternative 24 dp thumb: a tertiary-colored disc with an outline.
                    val modifier: Modifier = Modifier.Companion.size(Dp(24f))
                    val colorsLocal = LocalExtendedColors
                    val consumed = colorsLocal.current
                    val extendedColors = (if (consumed is ExtendedColors) consumed else null)
                        ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    val backgroundModifier: Modifier = modifier.background(
                        extendedColors.backgroundTertiary,
                        CircleShape
                    )
                    val borderWidth = Dp(2f)
                    val consumedBorder = colorsLocal.current
                    val borderColors = (if (consumedBorder is ExtendedColors) consumedBorder else null)
                        ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    // Border is chained after background, so the 2 dp strokePrimary ring is drawn
                    // on top of the fill, both clipped to the same circle.
                    Box(
                        backgroundModifier.border(borderWidth, borderColors.strokePrimary, CircleShape)
                    )
                }
            }

            7 -> {
                val sliderState = p1 as SliderState
                composeWith(p2, p3) {
                    val consumed = LocalExtendedColors.current
                    val extendedColors = (if (consumed is ExtendedColors) consumed else null)
                        ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    val color = extendedColors.strokePrimary
                    // The custom track spans the full width and is 24 dp tall.
                    val modifier: Modifier = Modifier.Companion.fillMaxWidth().height(Dp(24f))
                    // Keyed on color, so the draw object is rebuilt only when the theme stroke
                    // color changes and Canvas gets the same instance otherwise.
                    val onDraw = remember(color) { SpeedTrackDraw(color) }
                    Canvas(modifier, onDraw)
                }
            }

            8 -> {
                val offerButton = p1 as LazyItemScope
                composeWith(p2, p3) {
                    val companion = Modifier.Companion
                    val f = 16f
                    val startPadding = Dp(f)
                    val endPadding = Dp(f)
                    // 16 dp on start, top and end with no bottom padding, applied before
                    // fillMaxWidth so the text area is the item width minus 32 dp.
                    val modifier: Modifier = companion.padding(start = startPadding, top = Dp(f), end = endPadding).fillMaxWidth()
                    val s = stringResource(R.string.selecting_topic_module_heading)
                    val consumedTypography = LocalExtendedTypography.current
                    val typography = (if (consumedTypography is ExtendedTypography) consumedTypography else null)
                        ?: throw IllegalStateException("No instance of " + ExtendedTypography::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    // Unlike the banner text, this style is used as read from the theme without
                    // mapping.
                    val style: TextStyle = typography.titleSmall
                    val consumed = LocalExtendedColors.current
                    val extendedColors = (if (consumed is ExtendedColors) consumed else null)
                        ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    Text(s, modifier, extendedColors.foregroundPrimary, style = style)
                }
            }

            else -> {
                val offerButton = p1 as AnimatedVisibilityScope
                composeWith(p2, p3) {
                val painter: Painter = painterResource(R.drawable.ic_check)
                val consumed = LocalExtendedColors.current
                val extendedColors = (if (consumed is ExtendedColors) consumed else null)
                    ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                // Unlike variant 3 there is no background, size or content description, so the
                // icon uses default sizing and is skipped by accessibility services.
                Icon(painter, null, tint = extendedColors.staticWhite)
                }
            }
        }
        // Every branch ends here; the fragments are produced inside the blocks handed to
        // composeWith, not returned.
        return Unit
    }
}
