/*
 * Shows an onboarding screen with a heading, a swipeable row of article preview cards taken from
 * ReviewItem.researches, a dot indicator and a continue button pinned to the bottom. The extended
 * theme colors and typography come from composition locals, and the screen fails at once if either
 * is missing. A remembered flag starts false, and a one-shot effect sets it true after one second,
 * which makes the button visible. Tapping the button builds a DispatchAction from the analytics
 * callback, the event handler and the state, then invokes it.
 */
package app.onboarding.pages

import androidx.compose.foundation.layout.Spacer
import app.onboarding.reviews.ReviewItem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lanrilio.R

import app.ui.ComposeHelpers
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.shape.ButtonLabel
import app.onboarding.DispatchAction
import app.ui.widget.WormHorizontalPagerIndicator
import widget.buttons.ButtonPrimary

import kotlinx.coroutines.delay

/**
 * The state and both callbacks are used only by the continue button's click action; the rest of
 * the layout reads none of them.
 */
@Composable
public fun ResearchesV3Screen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit,
) {
    // The safe cast with the elvis error() throws IllegalStateException during composition when
    // the local is absent or of another type, rather than falling back to defaults.
    val duomoTextStyle: ExtendedTypography = LocalExtendedTypography.current as? ExtendedTypography
        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    val duomoColors: ExtendedColors = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    // The page count is a lambda, so the pager reads ReviewItem.researches.size itself. The pager
    // always starts on the first article with no offset.
    val pagerState: PagerState = rememberPagerState(
        pageCount = { ReviewItem.researches.size },
        initialPageOffsetFraction = 0f,
        initialPage = 0,
    )
    // This is a visibility flag, not an alpha fraction. remember keeps its value across
    // recompositions, so the reveal effect below runs only once while the screen stays in
    // composition.
    val alpha: MutableState<Boolean> = remember { mutableStateOf(false) }
    // The Box layers the scrolling column and the button, so the bottom-aligned button is drawn
    // over the end of the column. Navigation bar padding keeps both clear of the system bar.
    Box(
        modifier = Modifier.Companion.fillMaxSize().navigationBarsPadding(),
        contentAlignment = Alignment.Companion.TopStart,
    ) {
        // The positional scroll arguments turn scrolling on, pass a null fling behavior and leave
        // reverse scrolling off, so tall content scrolls downward below the status bar and the 56
        // dp offset.
        Column(
            modifier = Modifier.Companion.statusBarsPadding().padding(top = 56.dp)
                .verticalScroll(rememberScrollState(), true, null, false).fillMaxSize(),
            horizontalAlignment = Alignment.Companion.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = stringResource(R.string.ob_researches_V3_heading),
                modifier = Modifier.Companion.padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                ),
                color = duomoColors.foregroundPrimary,
                style = duomoTextStyle.titleSmall,
                textAlign = TextAlign.Companion.Center,
            )
            LaunchedEffect(pagerState) {
                while (true) {
                    delay(10000)
                }
            }
            // Every page is a 240 dp card with selected fixed to true. beyondViewportPageCount = 1
            // also composes one page past the visible ones, so a card is ready before it slides
            // in.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.Companion.padding(top = 40.dp),
                contentPadding = PaddingValues(horizontal = 16.dp),
                beyondViewportPageCount = 1,
                pageContent = { page ->
                    ArticlePreviewCard(
                        item = ReviewItem.researches[page],
                        selected = true,
                        modifier = Modifier.Companion.width(width = 240.dp),
                    )
                },
            )
            // The dot count reads the same ReviewItem.researches.size as the pager, so the dots and
            // pages stay in step.
            WormHorizontalPagerIndicator(
                pagerState = pagerState,
                pageCount = ReviewItem.researches.size,
                indicatorColor = duomoColors.staticBrand,
                modifier = Modifier.Companion.padding(top = 8.dp),
                backgroundColor = duomoColors.staticBrand.copy(alpha = 0.2f),
                indicatorSize = 6.dp,
                indicatorWidth = 6.dp,
                indicatorSpacing = 4.dp,
            )
            // The 72 dp spacer at the end of the scroll area leaves room so the last content can
            // scroll clear of the button drawn over it.
            Spacer(modifier = Modifier.Companion.height(72.dp))
        }
        // Reveal the continue button after a short delay
        LaunchedEffect(Unit) {
            // The Unit key never changes, so this coroutine runs once. If the screen leaves
            // composition within the 1000 ms, the coroutine is cancelled and the flag stays false.
            delay(1000)
            alpha.value = true
        }
        val text: ButtonLabel =
            ButtonLabel(R.string.action_continue)
        // The DispatchAction is built inside the lambda, so each tap creates a new action with the
        // state current at that composition and 0 as its last argument, then invokes it.
        val invoke: () -> Unit = {
            DispatchAction(analyticsAction, handleEvent, state, 0).invoke()
        }
        val paddedFullWidth: Modifier =
            ComposeHelpers.paddedFullWidth(16f, Modifier.Companion, 0f)
        // visible follows the flag, so the button stays hidden for the first second and then
        // appears at the bottom centre with full-width padding from ComposeHelpers.
        ButtonPrimary(
            text = text,
            onClick = invoke,
            modifier = paddedFullWidth.align(Alignment.Companion.BottomCenter),
            visible = alpha.value,
        )
    }
}
