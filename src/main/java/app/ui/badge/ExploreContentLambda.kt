/*
 * Composable pieces of an explore screen that read an ExploreState and report every user tap as a
 * BadgeAction through a single onClick callback. ExploreContentBody switches between loaded and
 * loading content based on isLoading. ArticlesSectionHeader and VersesSection extend
 * LazyGridItemScope, so they can only be called from inside a lazy grid item. None of them holds
 * state of its own, so whoever supplies onClick decides what each action does.
 */
package app.ui.badge

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ui.lazy.VersesCarousel
import app.flow2.TextStyleMapper
import com.lanrilio.R
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

@Composable
internal fun ColumnScope.ExploreContentBody(
    state: ExploreState,
    onClick: (BadgeAction) -> Unit
) {
    // The target is the inverse of isLoading, so true means show content. Crossfade animates only
    // when this value flips, and the label names the animation for tooling.
    Crossfade(
        targetState = !state.isLoading,
        label = "explore-cross-fade"
    ) { showContent ->
        if (showContent) {
            ExploreContentLoaded(state, onClick)
        } else {
            // The modifier is passed as an explicit null. The chat-banner flag from the state is
            // forwarded so the placeholder can vary with it.
            ExploreContentLoading(modifier = null, isShowingHighlightedHeader = state.showChatBanner)
        }
    }
}

@Composable
internal fun LazyGridItemScope.ArticlesSectionHeader(
    state: ExploreState,
    onClick: (BadgeAction) -> Unit
) {
    Row(
        modifier = Modifier.padding(top = 24.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.explore_section_articles),
            modifier = Modifier.padding(start = 16.dp),
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            style = MaterialTheme.typography.extendedTypography.titleXSmall
        )
        // The pill depends only on isArticlesNewToggledOn. The separate shouldShowNewBadge field
        // is not read here.
        if (state.isArticlesNewToggledOn) {
            // Modifier order matters here. The outer 10dp padding is a margin, because it comes
            // before background. The 12/4dp padding comes after, so the gradient fills only the
            // text plus that inner padding. RoundedCornerShape(50) means 50 percent, which gives
            // pill-shaped ends.
            Box(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .background(
                        brush = Brush.verticalGradient(listOf(Color(0xFF1463FF), Color(0xFF78C7EA))),
                        shape = RoundedCornerShape(50)
                    )
                    .padding(horizontal = 12.dp, vertical = 4.dp)
            ) {
                Text(
                    text = stringResource(R.string.new_item_badge),
                    color = MaterialTheme.colorScheme.extendedColors.staticWhite,
                    style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.overline)
                )
            }
        }
        // The weighted spacer takes all leftover row width, which pushes the see-all button to the
        // end of the row.
        Spacer(Modifier.weight(1f))
        // clip comes before clickable so the ripple stays inside the rounded shape, and the outer
        // 8dp padding stays outside the touch area.
        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .clip(RoundedCornerShape(50))
                .clickable { onClick(OnSeeAllArticlesClicked) },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.videos_see_all_button),
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                color = MaterialTheme.colorScheme.extendedColors.staticBrand,
                style = MaterialTheme.typography.extendedTypography.titleXSmall
            )
        }
    }
}

@Composable
internal fun LazyGridItemScope.VersesSection(
    state: ExploreState,
    onClick: (BadgeAction) -> Unit
) {
    // Each verse the carousel reports is wrapped in OnVerseClicked before it reaches onClick.
    VersesCarousel(state.verses, { verse -> onClick(OnVerseClicked(verse)) }, Modifier, false)
}
