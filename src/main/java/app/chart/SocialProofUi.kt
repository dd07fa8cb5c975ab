/*
 * Draws an onboarding social-proof screen: a scrolling column with a heading, a partly bolded
 * subheading, a footnote and an animated bar chart, plus a gradient overlay that pins a continue
 * button to the bottom. AnimatedSocialGraph keeps its bar heights and label opacities in
 * Animatable values and moves them with one scripted coroutine. Its Canvas reads those values on
 * every frame to draw the grid, the bars and the percentage labels. Colours and text styles come
 * from the extended theme through the private extension properties at the top, which call error()
 * when no extended theme is provided.
 */
package app.chart

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import widget.buttons.ButtonPrimary
import com.lanrilio.R
import app.flow2.toTextStyle
import kotlinx.coroutines.delay
import app.shape.ButtonLabel
import app.onboarding.DispatchAction
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import kotlin.math.roundToInt
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

// The extended palette must be provided by the surrounding theme; a missing one is a setup error.
private val ColorScheme.extendedColors: ExtendedColors
    /**
     * The safe cast sends both a missing value and a value of another type into the error branch,
     * which throws while composing.
     */
    @Composable get() = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

private val Typography.extendedTypography: ExtendedTypography
    /**
     * The same lookup as the colour getter, used here for the extended text styles.
     */
    @Composable get() = LocalExtendedTypography.current as? ExtendedTypography
        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

/**
 * Plays a fixed growth script on the bars and labels once on entry, and again whenever barCount
 * changes.
 */
@Composable
fun AnimatedSocialGraph(
    modifier: Modifier = Modifier,
    barCount: Int = 5
) {
    // Keying on barCount rebuilds the list from zero heights, and the effect below is keyed the
    // same way, so a new count replays the whole script.
    val bars = remember(barCount) { List(barCount) { Animatable(0f) } }

    // There are four opacities, one for each label. Label i belongs to bar i+1, so bar 0 never
    // gets a label.
    val labelAlphas = remember { List(4) { Animatable(0f) } }
    val context = LocalContext.current
    // Built once per entry into composition, using the context captured on first composition.
    val graphTypeface = remember {
        val tf = ResourcesCompat.getFont(
            context,
            R.font.plus_jakarta_sans
        )
        // From API 28 the weight overload sets weight 700 exactly; older versions only offer the
        // BOLD style flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(tf, 700, false)
        } else {
            Typeface.create(tf, Typeface.BOLD)
        }
    }

    // Each animateTo suspends until its tween ends, so the steps run strictly in turn, about 9.8 s
    // in all. Bars are indexed 0 through 4 directly, so barCount must be at least five, and any
    // further bars stay at zero.
    LaunchedEffect(barCount) {
        bars[0].animateTo(0.45f, tween(700, easing = EaseOutCubic))
        delay(400)
        bars[1].animateTo(0.45f, tween(700, easing = EaseOutCubic))
        delay(400)
        bars[2].animateTo(0.45f, tween(700, easing = EaseOutCubic))
        delay(400)
        bars[3].animateTo(0.45f, tween(700, easing = EaseOutCubic))
        bars[4].animateTo(0.45f, tween(700, easing = EaseOutCubic))
        // This runs inside the coroutine, so each label waits for the previous one to finish its
        // 500 ms fade.
        labelAlphas.forEach { it.animateTo(1f, tween(500)) }
        delay(400)
        // Only bars 0–2 rise to 0.87. Labels read live bar values, so the labels on bars 1 and 2
        // count up from 45% to 87% while these run.
        bars[0].animateTo(0.87f, tween(900, easing = EaseOutCubic))
        bars[1].animateTo(0.87f, tween(900, easing = EaseOutCubic))
        bars[2].animateTo(0.87f, tween(900, easing = EaseOutCubic))
    }

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.extendedColors.backgroundSecondary),
        contentAlignment = Alignment.TopStart
    ) {
        val lineColor = MaterialTheme.colorScheme.extendedColors.strokePrimary
        // Converted to pixels because the Canvas lines and the framework Paint take raw pixel
        // values.
        val strokeWidth = with(LocalDensity.current) { 1.dp.toPx() }
        val textSizePx = with(LocalDensity.current) { 12.sp.toPx() }
        val labelGap = with(LocalDensity.current) { 8.dp.toPx() }
        val textColor = MaterialTheme.colorScheme.extendedColors.foregroundPrimary

        // The padding removes 16 dp on each side, so w and h below are the inner drawing size.
        Canvas(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxSize()
        ) {
            val w = size.width
            val h = size.height
            val horizontalLines = 3
            val verticalLines = 7

            // y = h/2·i places lines at the top, middle and bottom, for example 0, 150 and 300
            // when h = 300.
            repeat(horizontalLines) { i ->
                val y = h / (horizontalLines - 1) * i
                drawLine(
                    color = lineColor,
                    start = Offset(0f, y),
                    end = Offset(w, y),
                    strokeWidth = strokeWidth
                )
            }

            // x = w/6·i spaces seven lines across the full width, including both edges.
            repeat(verticalLines) { i ->
                val x = w / (verticalLines - 1) * i
                drawLine(
                    color = lineColor,
                    start = Offset(x, 0f),
                    end = Offset(x, h),
                    strokeWidth = strokeWidth
                )
            }

            // Each bar grows up from the bottom edge by its animated fraction of the height.
            val slotWidth = w / barCount
            // With w = 500 and five bars, slotWidth is 100. Bar 2 is centred at x = 250, and its
            // stroke width of 50 spans 225–275. At value 0.45 with h = 300, its top sits at y =
            // 165.
            bars.forEachIndexed { index, bar ->
                val x = slotWidth * (index + 0.5f)
                drawLine(
                    color = textColor,
                    start = Offset(x, h),
                    end = Offset(x, h - h * bar.value),
                    strokeWidth = slotWidth / 2
                )
            }

            // Labels sit above the bars after the first one and fade in with their own animatables.
            val paint = Paint().apply {
                isAntiAlias = true
                typeface = graphTypeface
                textSize = textSizePx
                // CENTER makes the x given to drawText the midpoint of the text, so each label
                // lines up with its bar's centre.
                textAlign = Paint.Align.CENTER
                color = textColor.toArgb()
            }
            labelAlphas.forEachIndexed { index, labelAlpha ->
                val bar = bars.getOrNull(index + 1) ?: return@forEachIndexed
                // This is set after color because setting the colour also sets alpha. An opacity
                // of 0.5 gives 128.
                paint.alpha = (labelAlpha.value * 255).roundToInt()
                // The text is the live value as a whole percent (0.45 gives "45%"). It is drawn at
                // the centre of bar index+1 and labelGap above that bar's current top, so it rides
                // up with the bar.
                drawContext.canvas.nativeCanvas.drawText(
                    "${(bar.value * 100).roundToInt()}%",
                    slotWidth * (index + 1.5f),
                    h - h * bar.value - labelGap,
                    paint
                )
            }
        }
    }
}


/**
 * Lays out the social-proof step; state, handleEvent and analyticsAction are used only for the
 * continue button.
 */
@Composable
fun SocialProofV3Screen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit
) {

    // The column and the bottom overlay share this Box, so the overlay is drawn over the end of
    // the scrolling content.
    Box(modifier = Modifier
        .statusBarsPadding()
        .navigationBarsPadding()
        .padding(top = 56.dp)
        .fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.ob_social_proof_heading_V3),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp
                ),
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.extendedTypography.titleSmall
            )
            val fullText = stringResource(R.string.ob_social_proof_subheading_V3)
            val subtext = stringResource(R.string.ob_social_proof_subheading_1)

            // indexOf returns -1 when subtext does not occur in fullText, and the check below then
            // leaves the text unstyled. If subtext is found at index 5 with length 3, the span
            // covers indices 5 up to 8.
            val startIndex = fullText.indexOf(subtext)
            val endIndex = startIndex + subtext.length

            val styledText = buildAnnotatedString {
                append(fullText)

                if (startIndex >= 0 && endIndex <= fullText.length) {
                    addStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                            fontWeight = FontWeight.Bold
                        ),
                        start = startIndex,
                        end = endIndex
                    )
                }
            }
            Text(
                text = styledText,
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp
                ),
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle()
            )
            Text(
                text = stringResource(R.string.ob_social_proof_footnote),
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 48.dp,
                        end = 16.dp
                    )
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.extendedTypography.caption.toTextStyle()
            )

            // The height follows the width at this ratio: a width of 328 dp gives about 251 dp.
            // The default barCount of 5 meets the script's need for five bars.
            AnimatedSocialGraph(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .aspectRatio(1.306773f)
                    .align(Alignment.CenterHorizontally)
            )


            // Extra space at the end of the scroll, so the chart can be scrolled up away from the
            // bottom overlay.
            Spacer(modifier = Modifier.height(72.dp))
        }
        // The gradient runs from transparent to 80% to fully opaque background, so content fades
        // out as it slides under the button.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(88.dp)
                .align(Alignment.BottomCenter)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            MaterialTheme.colorScheme.background
                                .copy(alpha = 0f),
                            MaterialTheme.colorScheme.background
                                .copy(alpha = 0.8f),
                            MaterialTheme.colorScheme.background
                        )
                    )
                )
        ) {
            // Starts false, so the first composition shows the button disabled. It becomes enabled
            // on the recomposition after the effect sets it.
            var showButton by remember { mutableStateOf(false) }
            LaunchedEffect(Unit) {
                showButton = true
            }
            // Clicks go through DispatchAction, which receives the analytics callback, the event
            // handler, the current state and the constant 5.
            ButtonPrimary(
                text = ButtonLabel(R.string.action_continue),
                onClick = DispatchAction(analyticsAction, handleEvent, state, 5),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),

                enabled = showButton
            )
        }
    }
}
