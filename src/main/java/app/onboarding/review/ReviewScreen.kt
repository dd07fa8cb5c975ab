/*
 * Renders an onboarding step that reads theme colors and typography from composition locals and
 * stacks a scrollable column of text and reviews over a bottom-aligned continue button inside one
 * full-size Box. The pager and its indicator share a single pager state, and both take their page
 * count from ReviewItem.items. The button's click is built by DispatchAction from the screen's
 * state, event handler and analytics callback. Its visibility flag starts false and turns true
 * once the screen has entered composition.
 */
package app.onboarding.review

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.lanrilio.R
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.flow2.toTextStyle
import app.shape.ButtonLabel
import app.onboarding.DispatchAction
import app.onboarding.pages.PagerContent
import app.ui.widget.WormHorizontalPagerIndicator
import widget.buttons.ButtonPrimary
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import app.onboarding.reviews.ReviewItem

/**
 * Onboarding review screen: a heading, a footnote, a pager of reviews with a page indicator
 * and a continue button pinned to the bottom.
 */
@Composable
fun ReviewScreen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit,
) {
    // Both lookups throw IllegalStateException when the local holds a value of another type, so
    // this screen must be composed under a theme that provides ExtendedTypography and
    // ExtendedColors.
    val typography = LocalExtendedTypography.current as? ExtendedTypography
        ?: throw IllegalStateException("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    val colors = LocalExtendedColors.current as? ExtendedColors
        ?: throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The 72dp bottom padding ends the column 72dp above the Box bottom, where the button is
        // aligned, so scrolled content stops above that area rather than running beneath it.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = 56.dp, bottom = 72.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.ob_review_heading),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                color = colors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = typography.titleSmall,
            )
            Text(
                text = stringResource(R.string.ob_review_footnote),
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                color = colors.foregroundTertiary,
                textAlign = TextAlign.Center,
                style = typography.overline.toTextStyle(),
            )
            // The page count is read through a lambda, so the pager asks for it when it needs it
            // rather than taking one fixed number at creation.
            val pagerState = rememberPagerState(pageCount = { ReviewItem.items.size })
            // beyondViewportPageCount of 1 keeps one page on each side of the visible ones
            // composed, so neighbours are ready before a swipe reaches them.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.padding(top = 40.dp),
                contentPadding = PaddingValues(horizontal = 16.dp),
                beyondViewportPageCount = 1,
            ) { page ->
                PagerContent(pagerState, 3).Content(this, page)
            }
            // pageCount is passed separately from pagerState and must stay equal to the pager's
            // count, or the dots will not match the pages.
            WormHorizontalPagerIndicator(
                pagerState = pagerState,
                pageCount = ReviewItem.items.size,
                indicatorColor = colors.staticBrand,
                modifier = Modifier.padding(top = 8.dp),
                backgroundColor = colors.staticBrand.copy(alpha = 0.2f),
                indicatorSize = 6.dp,
                indicatorWidth = 6.dp,
                indicatorSpacing = 4.dp,
            )
        }

        // The flag survives recomposition through remember, and LaunchedEffect keyed on Unit runs
        // once each time the screen enters composition. The first frame therefore passes visible =
        // false, and the next recomposition passes true.
        val showButton = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) { showButton.value = true }

        // The button is drawn after the Column inside the same Box, so it is layered on top of the
        // scrolling content.
        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            onClick = DispatchAction(analyticsAction, handleEvent, state, 0),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .align(Alignment.BottomCenter),
            visible = showButton.value,
        )
    }
}
