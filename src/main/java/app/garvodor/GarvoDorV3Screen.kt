/*
 * Builds one full-height onboarding page: an illustration area fills the vertical space left over,
 * a centred heading sits below it, and a continue button is shown only once a remembered flag
 * turns true. The illustration follows the dark or light theme and is sized from the screen width.
 * A square gradient of the page background is laid over the top of the illustration so it fades
 * into the page. The button hands analyticsAction, handleEvent, state and the index 0 to
 * DispatchAction. Composition throws unless the extended theme locals are provided.
 */
package app.garvodor

import app.shape.ButtonLabel
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.onboarding.ShowAfterDelayEffect
import modifiers.BorderModifiers
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.LocalIsDarkTheme
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.ComposeHelpers
import app.onboarding.DispatchAction
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import com.lanrilio.R
import ui.autosize.autoSizeTextString
import widget.buttons.ButtonPrimary

@Composable
internal fun GarvoDorV3Screen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit,
) {
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives this box all the height the heading and button leave over; the image
        // inside takes its size from the screen width, not from this height.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopEnd,
        ) {
            val drawable =
                if (LocalIsDarkTheme.current) {
                    R.drawable.img_ob_ai_chat_dark
                } else {
                    R.drawable.img_ob_ai_chat_light
                }

            // Worked example: screenWidthDp = 400 gives widthD = 0.86 × 400 = 344 dp and heightW =
            // 344 × 1.69 ≈ 581 dp. Anchored TopEnd, the image leaves the remaining 56 dp empty on
            // the start side.
            val configuration = LocalConfiguration.current
            val screenWidth = configuration.screenWidthDp
            val reductionFactor = 0.86f
            val widthD = reductionFactor * screenWidth
            val heightW = widthD * 1.69f
            val imageSize =
                Modifier
                    .width(widthD.dp)
                    .height(heightW.dp)
                    .align(Alignment.TopEnd)
            Image(
                painter = painterResource(drawable),
                contentDescription = "intro_ai_chat",
                modifier = imageSize,
                alignment = Alignment.CenterEnd,
            )

            // Brush.verticalGradient spaces these eight colours evenly from top to bottom. The
            // first two are the opaque background, so the top seventh is fully covered. The alpha
            // then drops to 0.6, 0.3 and 0.1 before reaching transparent at the bottom.
            val transparentColors =
                listOf(
                    MaterialTheme.colorScheme.background,
                    MaterialTheme.colorScheme.background,
                    MaterialTheme.colorScheme.background.copy(alpha = 0.6f),
                    MaterialTheme.colorScheme.background.copy(alpha = 0.3f),
                    MaterialTheme.colorScheme.background.copy(alpha = 0.1f),
                    MaterialTheme.colorScheme.background.copy(alpha = 0.1f),
                    MaterialTheme.colorScheme.background.copy(alpha = .0f),
                    Color.Transparent,
                )
            // The overlay is declared after the Image, so the Box draws it on top. It is widthD
            // square, so it covers only the upper part of the image: 344 of about 581 dp in the
            // example above.
            Box(
                modifier =
                    Modifier
                        .width(widthD.dp)
                        .aspectRatio(1f)
                        .align(Alignment.TopEnd)
                        .background(
                            brush = Brush.verticalGradient(transparentColors),
                        ),
            )
        }

        val responsiveModifier =
            Modifier.padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp,
                bottom = 24.dp,
            )
        val heading = stringResource(id = R.string.ob_feature_chat_V3_heading)
        // Theme extensions must be provided by an enclosing ExtendedMaterialTheme
        val extendedTypography =
            LocalExtendedTypography.current as? ExtendedTypography
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
                )
        val extendedColors =
            LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
                )
        autoSizeTextString(
            text = heading,
            modifier = responsiveModifier,
            color = extendedColors.foregroundPrimary,
            style = extendedTypography.titleSmall,
            textAlign = TextAlign.Center,
            maxLines = 5,
        )

        // remember keeps the flag across recompositions. The button reads show.value, so only a
        // write to this flag makes it visible.
        val show = remember { mutableStateOf(false) }
        // Keyed on Unit, the effect starts once when this screen enters composition and is not
        // restarted by recomposition.
        LaunchedEffect(Unit) {
            ShowAfterDelayEffect(show)
        }
        // While show.value is false the button is not visible. Its action is built from the same
        // state and handlers this screen receives.
        ButtonPrimary(
            ButtonLabel(R.string.action_continue),
            DispatchAction(analyticsAction, handleEvent, state, 0),
            ComposeHelpers.paddedFullWidth(16f, Modifier),
            visible = show.value,
        )
    }
}
