/*
 * Two suspend loops push a PagerState forward forever, one sized by ReviewItem.researches and one
 * by ReviewItem.items; neither returns, so each ends only when its calling coroutine is cancelled.
 */
package app.onboarding.pages

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerState

import app.onboarding.reviews.ReviewItem

import kotlinx.coroutines.delay

// Advances the pager every two seconds, wrapping around after the last page.
suspend fun autoScrollResearches(pagerState: PagerState) {
    delay(2000)
    while (true) {
        // With three entries, page 2 gives (2 + 1) % 3 = 0, sending the pager back to the first
        // page.
        val nextPage = (pagerState.currentPage + 1) % ReviewItem.researches.size
        pagerState.animateScrollToPage(nextPage, animationSpec = spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = Spring.StiffnessVeryLow))
        delay(2000)
    }
}

suspend fun autoScrollReviews(pagerState: PagerState) {
    delay(2000)
    while (true) {
        val nextPage = (pagerState.currentPage + 1) % ReviewItem.items.size
        pagerState.animateScrollToPage(nextPage, animationSpec = spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = Spring.StiffnessVeryLow))
        delay(2000)
    }
}
