/*
 * An onboarding screen stacks a scrolling column of heading, research pager and worm indicator,
 * with a Continue button pinned over the bottom of the surrounding Box. One pager state feeds both
 * the pager and the indicator, so the indicator follows swipes. The button starts hidden until
 * ShowAfterDelayEffect flips a remembered flag, and its click is a remembered DispatchAction built
 * from the screen's state and callbacks.
 */
package app.onboarding.pages

import app.shape.ButtonLabel
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lanrilio.R

import app.onboarding.DispatchAction
import app.onboarding.ShowAfterDelayEffect
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import app.ui.widget.WormHorizontalPagerIndicator
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import widget.buttons.ButtonPrimary
import app.onboarding.reviews.ReviewItem

@Composable
internal fun ResearchesV2Screen(state: OnBoardingState, handleEvent: (UiEvent) -> Unit, analyticsAction: (Any) -> Unit) {
    // navigationBarsPadding on the outer Box keeps the bottom-aligned button above the system
    // navigation bar, while the column handles the status bar itself.
    Box(Modifier.fillMaxSize().navigationBarsPadding()) {
        // verticalScroll lets the content scroll on short screens; the button is a sibling in the
        // Box, so it overlays the column rather than scrolling with it.
        Column(
            Modifier.statusBarsPadding().padding(top = 56.dp).verticalScroll(rememberScrollState()).fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.ob_researches_heading_V2),
                style = MaterialTheme.typography.extendedTypography.bodyMedium,
                modifier = Modifier.padding(top = 24.dp, start = 16.dp, end = 16.dp),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            )
            // The pager's page count and the indicator's pageCount both read ReviewItem.researches.size
            // and must stay equal.
            val pagerState = rememberPagerState(pageCount = { ReviewItem.researches.size }, initialPage = 0)
            HorizontalPager(
                state = pagerState, modifier = Modifier.padding(top = 40.dp),
                contentPadding = PaddingValues(horizontal = 16.dp),
                beyondViewportPageCount = 1
            ) { index ->
                PagerContent(pagerState, 1).Content(this, index)
            }
            WormHorizontalPagerIndicator(
                pagerState,
                pageCount = ReviewItem.researches.size,
                indicatorColor = MaterialTheme.colorScheme.extendedColors.staticBrand,
                modifier = Modifier.padding(top = 8.dp),
                backgroundColor = MaterialTheme.colorScheme.extendedColors.staticBrand.copy(alpha = 0.2f),
                indicatorSize = 6.dp,
                indicatorWidth = 6.dp,
                indicatorSpacing = 4.dp
            )
            // The 72 dp tail lets the scrolled content end above the overlaid button instead of
            // underneath it.
            Spacer(modifier = Modifier.height(72.dp))
        }
        // Starts false so the button is hidden on first composition; remember keeps the flag
        // across recompositions.
        val delayVisibility = remember { mutableStateOf(false) }
        // Keyed on Unit, the effect runs once while the screen stays in composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) {
            ShowAfterDelayEffect(delayVisibility)
        }
        // Rebuilt only when state, analyticsAction or handleEvent change, so ButtonPrimary
        // receives the same onClick instance across other recompositions.
        val onClick = remember(state, analyticsAction, handleEvent) {
            DispatchAction(analyticsAction, handleEvent, state, 0)
        }
        ButtonPrimary(
            ButtonLabel(R.string.action_continue),
            onClick = onClick,
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().align(Alignment.BottomCenter),
            visible = delayVisibility.value
        )
    }
}
