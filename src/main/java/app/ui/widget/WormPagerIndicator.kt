package app.ui.widget

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import kotlin.math.abs
import app.flow2.dpToPx
import app.flow2.pxToDp

/**
 * Common util: worm indicator which can be easily customized for [HorizontalPager](https://google.github.io/accompanist/pager/#horizontal-pager) and [HorizontalPagerIndicator](https://google.github.io/accompanist/pager/#horizontal-pager-indicator).
 *
 * @param pagerState The state object from the [HorizontalPager].
 * @param pageCount The count of pages whose number should be equal to the one in [HorizontalPager].
 * @param indicatorColor Color of the indicators of the pages that are not selected.
 * @param modifier As the standard meaning.
 * @param backgroundColor Color of indicator worm which was already supported in official pager indicator.
 * @param indicatorSize Same as in official pager indicator.
 * @param indicatorWidth Indicator size horizontally, should be >= [indicatorSize], can be equal to.
 * @param indicatorSpacing Same as in official pager indicator.
 * @param animationSpec Same as in official pager indicator.
 * **/
@Composable
fun WormHorizontalPagerIndicator(
    pagerState: PagerState,
    pageCount: Int,
    indicatorColor: Color,
    modifier: Modifier,
    backgroundColor: Color,
    indicatorSize: Dp,
    indicatorWidth: Dp,
    indicatorSpacing: Dp,
    animationSpec: AnimationSpec<Float> = spring()
) {
    // region -------- prepare data
    val indicatorSizePx = dpToPx(indicatorSize)
    val indicatorWidthPx = dpToPx(indicatorWidth)
    val spacingPx = dpToPx(indicatorSpacing)
    // Distance between the left edges of neighbouring dots. For example, size 8 and spacing 4 give
    // 12.
    val indicatorOffsetPx = remember(indicatorSizePx, spacingPx) {
        indicatorSizePx + spacingPx
    }
    // How far the worm sticks out past a dot on each side. For example, width 12 and size 8 give
    // 2. This is negative when the width is smaller than the size.
    val outSpacingPx = remember(indicatorWidthPx, indicatorSizePx) {
        (indicatorWidthPx - indicatorSizePx) / 2
    }

    // The dot row starts after this overhang, so the worm on the first dot is not cut off at the
    // left edge.
    val indicatorPositionX = remember(outSpacingPx) {
        if (outSpacingPx < 0) 0f else outSpacingPx  // truncating the negative part
    }
    // Wraps the pager page onto the dot range, so a pager with more pages than dots cycles through
    // them. The zero check avoids an Int modulo by zero.
    val pagerTempPage = remember(pagerState.currentPage, pageCount) {
        if (pageCount == 0) {
            pagerState.currentPage
        } else {
            pagerState.currentPage % pageCount
        }
    }
    val pagerTempSettledPage = remember(pagerState.settledPage, pageCount) {
        if (pageCount == 0) {
            pagerState.settledPage
        } else {
            pagerState.settledPage % pageCount
        }
    }
    // The fraction is relative to currentPage. When that differs from the settled page, it is
    // shifted by one to become relative to the settled page. For example, settled 2, current 3 and
    // -0.4 give +0.6.
    val pagerTempCurrentPageOffsetFraction = if (pagerTempPage == pagerTempSettledPage) {
        pagerState.currentPageOffsetFraction
    } else if (pagerState.currentPageOffsetFraction < 0) {
        pagerState.currentPageOffsetFraction + 1
    } else if (pagerState.currentPageOffsetFraction > 0) {
        pagerState.currentPageOffsetFraction - 1
    } else {
        pagerState.currentPageOffsetFraction
    }
    val offset = remember(
        pagerTempCurrentPageOffsetFraction, pagerTempSettledPage
    ) {
        // Overscrolling before the first dot or past the last dot must not stretch the worm.
        if (pagerTempSettledPage == 0 && pagerTempCurrentPageOffsetFraction < 0 ||
            pagerTempSettledPage == pageCount - 1 && pagerTempCurrentPageOffsetFraction > 0
        ) {
            0f
        } else {
            abs(pagerTempCurrentPageOffsetFraction)
        }
    }
    // At offset 0 the width is indicatorWidthPx. At offset 1 it spans two dots. With width 12,
    // size 8, spacing 4 and overhang 2, this gives 12 + 12 = 24.
    val currentIndicatorSizePx = remember(
        pagerTempSettledPage, indicatorWidthPx, spacingPx, outSpacingPx, offset
    ) {
        // linear transformation to get current indicator size
        indicatorWidthPx + (spacingPx - 2 * outSpacingPx + indicatorWidthPx) * offset
    }
    val animatedSelectedIndicatorSizePx = animateFloatAsState(
        currentIndicatorSizePx,
        animationSpec
    )
    // While scrolling, the worm stays anchored to the settled page. It only jumps to currentPage
    // when the fraction is 0 but the two pages still differ.
    val currentIndicator =
        if (pagerTempSettledPage == pagerTempPage || pagerTempCurrentPageOffsetFraction != 0f) {
            pagerTempSettledPage
        } else {
            pagerTempPage
        }
    val currentOffsetPx = remember(
        currentIndicator, pagerTempCurrentPageOffsetFraction, indicatorOffsetPx,
        outSpacingPx, spacingPx, indicatorWidthPx, offset
    ) {
        // return left position of each indicator, except the first element
        val tempPos = if (pagerTempCurrentPageOffsetFraction >= 0) {
            // Forward scroll keeps the left edge fixed on the settled dot and stretches to the
            // right.
            currentIndicator * indicatorOffsetPx - outSpacingPx
        } else {
            // Backward scroll moves the left edge toward the previous dot. At offset 1, page 2
            // gives 24 - 2 - 12 = 10, which equals page 1's resting position.
            currentIndicator * indicatorOffsetPx - outSpacingPx -
                    (spacingPx - 2 * outSpacingPx + indicatorWidthPx) * offset
        }
        // Keeps the worm from starting left of the first dot's overhang.
        if (tempPos < -outSpacingPx) {
            -outSpacingPx
        } else {
            tempPos
        }
    }
    val animatedSelectedIndicatorPositionPx = animateFloatAsState(
        currentOffsetPx, animationSpec
    )
    // endregion

    // region -------- create figure
    val drawer: DrawScope.() -> Unit = {
        val centerY = size.height / 2
        // indicators of all pages
        repeat(pageCount) { index ->
            drawCircle(
                color = indicatorColor,
                radius = indicatorSizePx / 2,
                center = Offset(
                    indicatorPositionX + index * indicatorOffsetPx + indicatorSizePx / 2,
                    centerY
                )
            )
        }
        // worm of the selected page, stretched while scrolling
        drawRoundRect(
            color = backgroundColor,
            topLeft = Offset(
                indicatorPositionX + animatedSelectedIndicatorPositionPx.value,
                centerY - indicatorWidthPx / 2
            ),
            size = Size(animatedSelectedIndicatorSizePx.value, indicatorWidthPx),
            cornerRadius = CornerRadius(indicatorWidthPx / 2)
        )
    }
    // Tall enough for whichever is larger, the dot or the worm.
    val modifierSize = remember(indicatorSize, indicatorWidth) {
        if (indicatorSize > indicatorWidth) indicatorSize else indicatorWidth
    }
    val totalWidthEtc =
        remember(pageCount, indicatorOffsetPx, spacingPx, outSpacingPx) {
            // Leaves no trailing spacing after the last dot and adds the overhang on both ends.
            // For example, 3 dots give 36 - 4 + 4 = 36.
            pageCount * indicatorOffsetPx - spacingPx + indicatorPositionX * 2
        }
    Canvas(
        modifier.defaultMinSize(
            minWidth = pxToDp(totalWidthEtc),
            minHeight = modifierSize
        ),
        drawer
    )
    // endregion
}
