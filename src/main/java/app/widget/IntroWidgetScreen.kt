/*
 * Shows the "intro-widget" route. On entry it logs the screen, runs the analytics coroutine and
 * calls markAsViewed on the view model, then draws IntroWidgetContent. That content stacks a
 * rounded brand-colored card with a pulsing foreground image anchored to its bottom, a centered
 * header, a primary button that opens the widget gallery, and a text button that pops back. The
 * image pulses between 0.95 and 1.05 scale without end. While it is shrunk, it is shifted down by
 * an amount taken from its measured height.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.coroutines.AnalyticsLogCoroutine
import kotlinx.coroutines.CoroutineScope
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.analytics.rememberAnalyticsTracker
import app.navigation3.EntryContent
import app.navigation3.StaticRoute
import com.lanrilio.widget.IntroWidgetViewModel
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.navigation3.LocalNavController
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.ComposeHelpers
import widget.buttons.ButtonPrimary
import widget.buttons.ButtonText
import app.shape.ButtonLabel
import com.lanrilio.R

internal object IntroWidgetScreen : StaticRoute(route = "intro-widget"), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val analytics = rememberAnalyticsTracker()

        val viewModel: IntroWidgetViewModel = hiltViewModel()

        // Unit keys run each effect once on entering composition; recompositions never repeat the
        // log or markAsViewed.
        LaunchedEffect(Unit) {
            analytics.trackScreen(route)
        }
        // The analytics coroutine object is passed as the effect's block, so it starts with the
        // screen and is cancelled when the screen leaves composition.
        LaunchedEffect(Unit, AnalyticsLogCoroutine(analytics, null, 7) as suspend CoroutineScope.() -> Unit)

        LaunchedEffect(Unit) {
            viewModel.markAsViewed()
        }

        IntroWidgetContent()
    }
}

@Composable
fun AnimatedFgImage(modifier: Modifier) {
    // The transition keeps running for as long as the image stays composed.
    val transition = rememberInfiniteTransition()

    // Reverse mode runs 0.95 to 1.05 over 2000 ms and then back, so a full pulse takes 4000 ms.
    // Despite its name, this value is used as the uniform scale for both axes.
    val offsetYScale = transition.animateFloat(
        initialValue = 0.95f,
        targetValue = 1.05f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000, easing = FastOutLinearInEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    // Height in pixels from the last layout. It stays 0 until the first layout, so the first frame
    // gets no offset.
    val imageHeight = remember { mutableFloatStateOf(0f) }
    // While shrunk, shift down so the bottom edge of the image stays in place
    val offsetY = if (offsetYScale.value < 1f) {
        // Scaling happens around the center, so a shrunk image lifts its bottom edge by half the
        // lost height. For example, with a height of 200 px at scale 0.95, 10 px are lost, and 200
        // * 0.05 / 2 = 5 px pushes it back down. Above 1 no offset is applied, so the image grows
        // past its bottom edge.
        imageHeight.floatValue * (1f - offsetYScale.value) / 2f
    } else {
        0f
    }

    Image(
        modifier = modifier.onGloballyPositioned {
            // This is the laid-out size, before the graphicsLayer transform, so the height does
            // not pulse with the scale.
            imageHeight.floatValue = it.size.height.toFloat()
        }.graphicsLayer {
            this.scaleX = offsetYScale.value
            this.scaleY = offsetYScale.value
            // A positive translation moves the image down.
            this.translationY = offsetY
        },
        painter = painterResource(R.drawable.img_fg_widget_intro),
        contentDescription = null
    )
}

@Composable
fun IntroWidgetContent() {
    // The safe cast with error() fails fast when the composition local is not an ExtendedColors
    // instance, instead of drawing with missing colors.
    val colors = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    val typography = LocalExtendedTypography.current as? ExtendedTypography
        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    // Read once here and captured by both button click lambdas.
    val navController = LocalNavController.current

    // The background comes before the padding, so the top 16 dp gap is also filled with the
    // primary background.
    Column(
        modifier = Modifier
            .background(colors.backgroundPrimary)
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The width fills the row minus 16 dp on each side, and the height follows from the
            // fixed aspect ratio. Clip and background use the same 12 dp shape, so the corners
            // match.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .aspectRatio(1.7619047f)
                    .clip(RoundedCornerShape(12.dp))
                    .background(colors.backgroundBrand, RoundedCornerShape(12.dp))
            )

            // Declared after the card, so it draws on top of it. It is aligned to the bottom
            // center of the outer Box, which sizes to its larger child.
            AnimatedFgImage(Modifier.align(Alignment.BottomCenter))
        }

        Text(
            text = stringResource(id = R.string.widget_popup_header),
            modifier = Modifier
                .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp)
                .fillMaxWidth(),
            color = colors.foregroundPrimary,
            textAlign = TextAlign.Center,
            style = typography.titleSmall
        )

        // The label is passed as a resource id wrapped in ButtonLabel rather than as a resolved
        // string.
        ButtonPrimary(
            text = ButtonLabel(R.string.widget_popup_button_main),
            onClick = { navController.navigate(WidgetGalleryScreen.widgetGallery.route) },
            modifier = Modifier
                .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp)
                .fillMaxWidth()
        )

        ButtonText(
            text = ButtonLabel(R.string.widget_popup_button_secondary),
            onClick = { navController.popBackStack() },
            modifier = ComposeHelpers.paddedFullWidth(16f, Modifier),
            color = colors.staticBrand,
            style = typography.titleXXSmall
        )
    }
}
