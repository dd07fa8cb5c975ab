/*
 * Renders one page of an onboarding horizontal pager as a rating card whose scale and opacity
 * follow how far that page sits from the pager's current scroll position. Content picks a renderer
 * from kind. Researches variants read ReviewItem.researches and review variants read
 * ReviewItem.items, at the pager's page index. Each renderer turns the page's distance from
 * pagerState into a graphics-layer transform and hands the item's title, image and subtitle to
 * PagerCard. pagerState must be the state of the same pager whose PagerScope is passed in, or the
 * fade and shrink will track another pager's scroll. PagerCard reads colors and typography from
 * composition locals, so it must run under a theme that provides them.
 */
package app.onboarding.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.flow2.TextStyleMapper
import androidx.compose.ui.graphics.GraphicsLayerScope
import modifiers.BorderModifiers
import app.onboarding.reviews.ReviewItem
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import com.lanrilio.R
import kotlin.math.abs

/**
 * Page content for the onboarding HorizontalPager.
 *
 * [kind] selects the screen variant:
 *   kind 0 — researches screen
 *   kind 1 — researches v2 screen
 *   kind 2 — researches v3 screen
 *   kind 3 — review screen
 *   any other — review v3 screen
 */
class PagerContent(
    @JvmField val pagerState: PagerState,
    @JvmField val kind: Int,
) {

    /**
     * Call this from the pager's per-page content lambda. page goes straight into the indexed
     * lookup on ReviewItem.researches or ReviewItem.items, so the pager should only ask for pages
     * those collections hold.
     */
    @Composable
    fun Content(scope: PagerScope, page: Int) {
        // Kinds 0, 1 and 2 all produce the researches card, and kind 3 and every other value
        // produce the reviews card. For example, kind 7 or kind -1 falls to renderReviewV3Screen,
        // which renders exactly what kind 3 does.
        when (kind) {
            0 -> scope.renderResearchesScreen(page)
            1 -> scope.renderResearchesV2Screen(page)
            2 -> scope.renderResearchesV3Page(page)
            3 -> scope.renderReviewPage(page)
            else -> scope.renderReviewV3Screen(page)
        }
    }

    // ── Researches A / B / C ─────────────────────────────────────────────────

    @Composable
    private fun PagerScope.renderResearchesScreen(page: Int) {
        // The signed distance is folded with abs, so neighbours on either side are treated alike.
        // A page 0.3 pages to the left or to the right both get 0.3, and pageTransform then clamps
        // anything beyond one page to full shrink.
        val offset = abs(pagerState.getOffsetDistanceInPages(page))
        val item = ReviewItem.researches[page]
        // remember is keyed on offset, so a new layer lambda is built only when the distance
        // changes. While the pager is idle, the same block is reused across recompositions.
        PagerCard(
            modifier = Modifier.graphicsLayer(remember(offset) { pageTransform(offset) }),
            title = item.title(),
            imageRes = item.imageRes,
            subtitle = item.subtitle(),
        )
    }

    /**
     * This is the same as the researches screen.
     */
    @Composable
    private fun PagerScope.renderResearchesV2Screen(page: Int) {
        val offset = abs(pagerState.getOffsetDistanceInPages(page))
        // Reads the same researches collection as kind 0.
        val item = ReviewItem.researches[page]
        PagerCard(
            modifier = Modifier.graphicsLayer(remember(offset) { pageTransform(offset) }),
            title = item.title(),
            imageRes = item.imageRes,
            subtitle = item.subtitle(),
        )
    }

    /**
     * This matches the v2 screen.
     */
    @Composable
    private fun PagerScope.renderResearchesV3Page(page: Int) {
        val offset = abs(pagerState.getOffsetDistanceInPages(page))
        // Also reads the researches collection.
        val item = ReviewItem.researches[page]
        PagerCard(
            modifier = Modifier.graphicsLayer(remember(offset) { pageTransform(offset) }),
            title = item.title(),
            imageRes = item.imageRes,
            subtitle = item.subtitle(),
        )
    }

    // ── Reviews ──────────────────────────────────────────────────────────────

    @Composable
    private fun PagerScope.renderReviewPage(page: Int) {
        // Same distance and transform logic as the researches variants. Only the data source
        // differs.
        val offset = abs(pagerState.getOffsetDistanceInPages(page))
        // Review variants index into ReviewItem.items instead of ReviewItem.researches, so their
        // valid page range follows that collection's size.
        val item = ReviewItem.items[page]
        PagerCard(
            modifier = Modifier.graphicsLayer(remember(offset) { pageTransform(offset) }),
            title = item.title(),
            imageRes = item.imageRes,
            subtitle = item.subtitle(),
        )
    }

    /**
     * This matches the review page.
     */
    @Composable
    private fun PagerScope.renderReviewV3Screen(page: Int) {
        val offset = abs(pagerState.getOffsetDistanceInPages(page))
        // Same collection as kind 3.
        val item = ReviewItem.items[page]
        PagerCard(
            modifier = Modifier.graphicsLayer(remember(offset) { pageTransform(offset) }),
            title = item.title(),
            imageRes = item.imageRes,
            subtitle = item.subtitle(),
        )
    }

    /** Pages away from the settled one shrink and fade: half a page away, to 90 % size and 75 % opacity. */
    private fun pageTransform(offset: Float): GraphicsLayerScope.() -> Unit = {
        val distance = offset.coerceIn(0f, 1f)
        scaleX = 1f - 0.2f * distance
        scaleY = 1f - 0.2f * distance
        alpha = 1f - 0.5f * distance
    }

    // ── Shared card composable ───────────────────────────────────────────────
    //
    // Every variant renders the same card:
    //   Column — 12 background frame from theme, padding start/end/bottom 16 dp, top 24 dp
    //   title  Text  — full width, titleStyle, foregroundPrimary
    //   Row    — padding-top 20 dp, full width, min height 44 dp
    //   img    Image — padding-end 12 dp, 42 dp, circular clip
    //          Column weight 1, fill height, centered vertically
    //   stars  Row   — 5 × Icon(ic_star, 24 dp, warningSolid800 tint)
    //   sub    Text  — bodyStyle, foregroundTertiary, padding-start 2 dp top 4 dp

    @Composable
    private fun PagerCard(
        modifier: Modifier,
        title: String,
        imageRes: Int,
        subtitle: String,
    ) {
        // The safe cast plus throw makes composition fail with IllegalStateException when the
        // local holds no ExtendedColors. The message names the missing class.
        val colors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of " + ExtendedColors::class.simpleName +
                    " provided. Check your ExtendedMaterialTheme declaration"
            )
        // Same guard for typography. A theme that supplies colors but not typography still fails
        // here.
        val typography = LocalExtendedTypography.current as? ExtendedTypography
            ?: throw IllegalStateException(
                "No instance of " + ExtendedTypography::class.simpleName +
                    " provided. Check your ExtendedMaterialTheme declaration"
            )

        // The caller's modifier, which carries the page transform, is passed into
        // roundedBackground. The inner padding is chained after it, so the padding sits inside the
        // rounded background.
        Column(
            modifier = BorderModifiers.roundedBackground(12f, modifier, colors.backgroundSecondary)
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = colors.foregroundPrimary,
                style = TextStyleMapper.map(typography.titleMedium),
                textAlign = TextAlign.Start,
                modifier = Modifier.fillMaxWidth(),
            )
            // The 44 dp minimum height keeps the row taller than the 42 dp avatar even when the
            // subtitle is short. The centered column below relies on that height.
            Row(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .fillMaxWidth()
                    .heightIn(min = 44.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // A null contentDescription marks the avatar as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(imageRes),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .size(42.dp)
                        .clip(CircleShape),
                )
                // weight takes the row width left after the avatar's 54 dp (42 dp size plus 12 dp
                // end padding). fillMaxHeight stretches to the row's height, letting Center place
                // stars and subtitle midway.
                Column(
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // The star count is fixed at five. Nothing from the item changes it.
                        repeat(5) {
                            androidx.compose.material3.Icon(
                                painter = painterResource(R.drawable.ic_star),
                                contentDescription = null,
                                tint = colors.warningSolid800,
                                modifier = Modifier.size(24.dp),
                            )
                        }
                    }
                    // The 2 dp start padding nudges the subtitle in from the star row's left edge.
                    // The 4 dp top padding separates it from the stars.
                    Text(
                        text = subtitle,
                        color = colors.foregroundTertiary,
                        style = TextStyleMapper.map(typography.bodyMedium),
                        textAlign = TextAlign.Start,
                        modifier = Modifier.padding(start = 2.dp, top = 4.dp),
                    )
                }
            }
        }
    }
}
