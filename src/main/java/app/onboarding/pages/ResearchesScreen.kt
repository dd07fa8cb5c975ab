/*
 * Builds the onboarding screen that shows research review cards in a horizontal pager with a
 * worm-style page indicator, under a centred heading and footnote. A continue button sits over the
 * bottom of the scrolling column and sends its click through DispatchAction with the screen's
 * state, event handler and analytics callback. The pager and the indicator share one pager state,
 * so the indicator follows swipes.
 */
package app.onboarding.pages

import app.shape.ButtonLabel
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import widget.buttons.ButtonPrimary
import com.lanrilio.R
import app.ui.widget.WormHorizontalPagerIndicator
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import app.onboarding.reviews.ReviewItem
import app.onboarding.DispatchAction
import app.flow2.TextStyleMapper
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

@Composable
fun ResearchesScreen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit,
) {
    // The Box lets the button be drawn on top of the scrolling column. Only the Box takes
    // navigation-bar insets, so they hold for both children.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
    ) {
        // The status-bar inset and the 56dp top gap come before verticalScroll, so they stay fixed
        // while the content under them scrolls.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = 56.dp)
                .verticalScroll(rememberScrollState())
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                text = stringResource(R.string.ob_researches_heading),
                style = MaterialTheme.typography.extendedTypography.titleSmall,
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                textAlign = TextAlign.Center,
            )

            Text(
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                text = stringResource(R.string.ob_researches_footnote),
                style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.overline),
                color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                textAlign = TextAlign.Center,
            )

            // The page count is read from ReviewItem.researches.size. The indicator is given the
            // same count, so it has one dot per page.
            val pagerState = rememberPagerState { ReviewItem.researches.size }

            // The 16dp horizontal content padding leaves room for neighbouring pages at the edges.
            // beyondViewportPageCount = 1 keeps one page on each side composed while off screen.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.padding(top = 40.dp),
                contentPadding = PaddingValues(horizontal = 16.dp),
                beyondViewportPageCount = 1,
            ) { page ->
                PagerContent(pagerState, 0).Content(this, page)
            }

            // The indicator reads the shared pager state to place its worm. It uses the brand
            // colour, then the same colour at 20% alpha.
            WormHorizontalPagerIndicator(
                pagerState,
                ReviewItem.researches.size,
                MaterialTheme.colorScheme.extendedColors.staticBrand,
                Modifier.padding(top = 8.dp),
                MaterialTheme.colorScheme.extendedColors.staticBrand.copy(alpha = 0.2f),
                6.dp,
                6.dp,
                4.dp,
            )

            // This reserves space at the end of the scroll, so the indicator can scroll clear of
            // the button that overlays the bottom.
            Spacer(modifier = Modifier.height(72.dp))
        }

        // The continue button starts disabled and is enabled once the screen has been shown.
        var continueEnabled by remember { mutableStateOf(false) }

        // With the Unit key this runs once, after the first composition, and does not rerun on
        // recomposition. The flag is remembered, so it resets to false only if the screen leaves
        // the composition.
        LaunchedEffect(Unit) {
            continueEnabled = true
        }

        // BottomCenter places the button inside the Box, not in the Column, so it stays fixed
        // while the column scrolls.
        ButtonPrimary(
            ButtonLabel(R.string.action_continue),
            onClick = DispatchAction(analyticsAction, handleEvent, state, 0),
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            enabled = continueEnabled,
        )
    }
}
