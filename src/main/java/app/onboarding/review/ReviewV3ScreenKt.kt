/*
 * Builds a full-screen onboarding review step: a scrolling column with a heading, a footnote, a
 * horizontal pager of review pages and a worm-style page indicator, with a primary continue button
 * laid over the bottom. One pager state is shared by the pager, each page's PagerContent, the
 * indicator and the autoScrollReviews effect. The button starts hidden behind a flag that
 * ShowAfterDelayEffect receives. Its click handler comes from DispatchAction, built from the
 * screen's state and both callbacks.
 */
package app.onboarding.review

import app.shape.ButtonLabel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.onboarding.DispatchAction
import app.onboarding.ShowAfterDelayEffect
import app.onboarding.pages.autoScrollReviews
import app.onboarding.pages.PagerContent
import app.onboarding.reviews.ReviewItem
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.ComposeHelpers
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import app.ui.widget.WormHorizontalPagerIndicator
import app.flow2.toTextStyle
import com.lanrilio.R
import modifiers.BorderModifiers
import widget.buttons.ButtonPrimary

/**
 * The three parameters are read only when building the button's click handler. The screen itself
 * never inspects state or sends events directly.
 */
@Composable
fun ReviewV3Screen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit
) {
    // The Box lets the button align to its bottom edge on top of the column. navigationBarsPadding
    // keeps both the column and the button clear of the navigation bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // The 72dp bottom padding ends the scrollable area that far above the box bottom, where
        // the button is aligned. Without it, the last scrolled content could sit under the button.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = 56.dp, bottom = 72.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.ob_review_V3_heading),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                color = LocalExtendedColors.current.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = LocalExtendedTypography.current.titleSmall
            )

            Text(
                text = stringResource(R.string.ob_review_V3_footnote),
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                color = LocalExtendedColors.current.foregroundTertiary,
                textAlign = TextAlign.Center,
                style = LocalExtendedTypography.current.overline.toTextStyle()
            )

            // The pager's page count and the indicator's pageCount both read ReviewItem.items.size, so
            // the dots stay matched to the pages.
            val pagerState = rememberPagerState(pageCount = { ReviewItem.items.size })

            // Keyed on pagerState, which rememberPagerState keeps as the same instance across
            // recompositions. The effect therefore launches once per entry into composition and is
            // cancelled when the screen leaves.
            LaunchedEffect(pagerState) { autoScrollReviews(pagerState) }

            // The 16dp content padding narrows each page so that neighbouring pages can show at
            // the edges. beyondViewportPageCount = 1 keeps one extra page on each side composed
            // off-screen. A new PagerContent is created for every page on every composition.
            HorizontalPager(
                state = pagerState,
                contentPadding = PaddingValues(horizontal = 16.dp),
                modifier = Modifier.padding(top = 40.dp),
                beyondViewportPageCount = 1,
                pageContent = { page -> PagerContent(pagerState, 4).Content(this, page) }
            )

            // The inactive dots use the brand colour at 0.2 alpha, and the active worm uses it
            // fully opaque. Size and width are both 6dp, so the dots are round.
            WormHorizontalPagerIndicator(
                pagerState = pagerState,
                pageCount = ReviewItem.items.size,
                modifier = Modifier.padding(top = 8.dp),
                indicatorColor = LocalExtendedColors.current.staticBrand,
                backgroundColor = LocalExtendedColors.current.staticBrand.copy(alpha = 0.2f),
                indicatorSize = 6.dp,
                indicatorWidth = 6.dp,
                indicatorSpacing = 4.dp
            )
        }

        // The continue button becomes visible once the effect sets this flag
        val showPositiveButton = remember { mutableStateOf(false) }
        // Keyed on Unit, so the effect runs once per entry into composition and is cancelled if
        // the screen leaves early. Because remember is dropped on leaving, the button starts
        // hidden again when the screen comes back.
        LaunchedEffect(Unit) { ShowAfterDelayEffect(showPositiveButton) }
        // Reading showPositiveButton.value here makes this call recompose when the flag flips.
        // DispatchAction is called again on every recomposition, each time with index 0.
        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            onClick = DispatchAction(analyticsAction, handleEvent, state, 0),
            modifier = ComposeHelpers.paddedFullWidth(16f, Modifier)
                .align(Alignment.BottomCenter),
            visible = showPositiveButton.value
        )
    }
}
