/*
 * Renders an onboarding screen: a scrolling column with a heading, a subheading with one phrase
 * highlighted, a footnote and an animated social graph, and a continue button pinned over a fading
 * gradient at the bottom. Typography and colors come from composition locals, so the enclosing
 * theme must provide the extended types or the screen throws. The button's enabled flag reads
 * canShow, which starts false and is handed to ShowAfterDelayEffect inside a LaunchedEffect. Its
 * click handler comes from DispatchAction, built from the analytics callback, the event handler,
 * the state and the value 5.
 */
package app.chart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.flow2.toTextStyle
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import icons.AppIcons
import app.onboarding.DispatchAction
import app.onboarding.ShowAfterDelayEffect
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import widget.buttons.ButtonPrimary
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import labels.iconLabel
import com.lanrilio.R
import androidx.compose.ui.res.stringResource

object SocialProofScreen {

    @Composable
    fun Content(
        state: OnBoardingState,
        handleEvent: (UiEvent) -> Unit,
        analyticsAction: (Any) -> Unit,
    ) {
        // The safe cast turns a missing or wrongly typed local into null, and the elvis then fails
        // fast with an IllegalStateException rather than drawing with the wrong theme.
        val typography = LocalExtendedTypography.current as? ExtendedTypography
            ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        val colors = LocalExtendedColors.current as? ExtendedColors
            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

        // The outer box stacks two children: the scrolling column first, then the bottom overlay,
        // so the overlay draws on top of the content.
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(top = 56.dp)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The vertical scroll lets the content run taller than the screen, and the trailing
            // spacer below adds extra scroll room.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.ob_social_proof_heading),
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    color = colors.foregroundPrimary,
                    textAlign = TextAlign.Center,
                    style = typography.titleSmall,
                )
                val subheadingStr = stringResource(R.string.ob_social_proof_subheading)
                val subheadingBoldStr = stringResource(R.string.ob_social_proof_subheading_1)
                // Highlights only the first occurrence of the bold phrase. For example, if a
                // 6-character phrase is found at index 10, the style covers 10 up to 16, end
                // exclusive. If the phrase is absent, indexOf returns -1 and the text stays plain.
                val subheadingAnnotated = androidx.compose.ui.text.buildAnnotatedString {
                    append(subheadingStr)
                    val boldIndex = subheadingStr.indexOf(subheadingBoldStr)
                    if (boldIndex >= 0) {
                        val boldEnd = boldIndex + subheadingBoldStr.length
                        if (boldEnd <= subheadingStr.length) {
                            // This span's brand color overrides the Text color parameter inside
                            // its range, and the rest of the subheading keeps foregroundPrimary.
                            addStyle(
                                style = androidx.compose.ui.text.SpanStyle(
                                    color = colors.staticBrand,
                                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                                ),
                                start = boldIndex,
                                end = boldEnd,
                            )
                        }
                    }
                }
                Text(
                    text = subheadingAnnotated,
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                    color = colors.foregroundPrimary,
                    textAlign = TextAlign.Center,
                    style = typography.titleXSmall.toTextStyle(),
                )
                // The footnote sits between the subheading and the graph, with a 48dp gap above
                // it.
                Text(
                    text = stringResource(R.string.ob_social_proof_footnote),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 48.dp, end = 16.dp)
                        .fillMaxWidth(),
                    color = colors.foregroundTertiary,
                    textAlign = TextAlign.Center,
                    style = typography.overline.toTextStyle(),
                )
                // The aspect ratio derives height from width. A 360dp-wide graph gets about 360 /
                // 1.306773 ≈ 275.5dp of height.
                AnimatedSocialGraph(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxWidth()
                        .aspectRatio(1.306773f)
                        .align(Alignment.CenterHorizontally),
                )
                // This trailing room lets the graph scroll up and clear most of the 88dp overlay,
                // which would otherwise hide its lower part.
                Spacer(modifier = Modifier.height(72.dp))
            }

            // Gradient and continue button overlay
            val backgroundColor = MaterialTheme.colorScheme.background
            // The gradient runs from transparent at the top to the opaque background at the
            // bottom, so content fades out behind the button.
            val gradientBrush = Brush.verticalGradient(
                colors = listOf(
                    backgroundColor.copy(alpha = 0f),
                    backgroundColor.copy(alpha = 0.8f),
                    backgroundColor,
                )
            )
            // This box is declared after the column, so it is drawn over the content, and it is
            // pinned to the bottom of the outer box.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(88.dp)
                    .align(Alignment.BottomCenter)
                    .background(gradientBrush),
                contentAlignment = Alignment.TopStart,
            ) {
                // Remember keeps the flag across recompositions, so a recomposition does not reset
                // it and disable the button again.
                val canShow = remember {
                    androidx.compose.runtime.mutableStateOf(false)
                }
                // With a Unit key this effect starts once when the overlay enters composition and
                // is cancelled when it leaves.
                androidx.compose.runtime.LaunchedEffect(Unit) {
                    ShowAfterDelayEffect(canShow)
                }
                // The handler is rebuilt only when one of the three keys changes, so ButtonPrimary
                // gets a stable lambda between recompositions.
                val onClick = remember(analyticsAction, handleEvent, state) {
                    DispatchAction(analyticsAction, handleEvent, state, 5)
                }
                val buttonLabel = iconLabel(AppIcons.Continue, R.string.action_continue)
                ButtonPrimary(
                    text = buttonLabel,
                    onClick = onClick,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    enabled = canShow.value,
                )
            }
        }
    }

}
