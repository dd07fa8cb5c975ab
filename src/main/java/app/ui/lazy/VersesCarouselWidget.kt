package app.ui.lazy

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.flow2.TextStyleMapper
import app.flow2.clickable
import app.content.model.Verse
import app.image.ImageWithRetry
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import com.lanrilio.R

/**
 * Each card shows the verse's reference; a seen verse keeps the plain border. An empty list still
 * leaves a blank 92dp row under the header.
 */
@Composable
fun VersesCarousel(
    items: List<Verse>,
    onVerseClicked: (Verse) -> Unit,
    modifier: Modifier = Modifier,
    showHeader: Boolean = true,
) {
    // The same list state drives the row and the snap behavior below, so snapping reads the row's
    // real scroll offset and item positions; with a separate state the flings would settle at the
    // wrong place.
    val listState = rememberLazyListState()
    // A fling ends with one card's leading edge at the start position, so a card is never left cut
    // off at the start edge.
    val snappingLayout = rememberSnapFlingBehavior(lazyListState = listState, snapPosition = SnapPosition.Start)
    // The caller's modifier applies only to this column; the row inside always uses its own fixed
    // 92dp height.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        // With showHeader false the row sits at the top of the column without the 12dp header
        // padding.
        if (showHeader) {
            val t = LocalExtendedTypography.current
            val c = LocalExtendedColors.current
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.section_verses_of_the_day),
                color = c.foregroundSecondary,
                style = TextStyleMapper.map(t.titleMedium),
            )
        }
        // Cards take their height from this row: 92dp tall, and each card's 8:11 ratio makes it
        // about 66.9dp wide (92 × 8 / 11), with 12dp gaps and 16dp edge padding.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(92.dp),
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            flingBehavior = snappingLayout,
        ) {
            // The index exists only to build the test tag, so the third card is tagged "verse_2".
            itemsIndexed(items) { index, item ->
                // The smallest thumbnail is enough for the card; without one the full image is used.
                val thumbnail = item.thumbnails.minByOrNull { it.width * it.height }

                // isSeen picks the border: a seen verse gets strokePrimary and an unseen one
                // staticBrand.
                VerseCard(
                    title = item.reference,
                    imageUrl = thumbnail?.url ?: item.imageUrl,
                    highlighted = item.isSeen,
                    onClick = { onVerseClicked(item) },
                    modifier = Modifier.testTag("verse_$index"),
                )
            }
        }
    }
}

/**
 * Draws one card: the image fills the card and the centred title sits on top of it, with a border
 * color that depends on highlighted.
 */
@Composable
private fun VerseCard(
    title: String,
    imageUrl: String,
    highlighted: Boolean = false,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    val colors = LocalExtendedColors.current
    // A change in highlighted fades the border to the new color instead of switching it at once.
    val borderColor by animateColorAsState(
        targetValue = if (highlighted) colors.strokePrimary else colors.staticBrand,
    )

    // The clickable comes before the padding, so the whole card, border included, takes taps. The
    // 4dp padding insets the image, and 12dp outer radius minus 4dp gives the image's 8dp corners,
    // which follow the border's curve.
    Box(
        modifier = modifier
            .fillMaxSize()
            .aspectRatio(8f / 11f)
            .background(colors.backgroundPrimary)
            .border(2.dp, borderColor, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = { onClick() })
            .padding(4.dp),
        contentAlignment = Alignment.Center
    ) {
        // Background Image
        ImageWithRetry(
            imageUrl = imageUrl,
            modifier = Modifier.fillMaxSize(),
            cornerRadius = 8.dp,
        )

        // Title over the image
        Text(
            fontFamily = FontFamily(Font(R.font.plus_jakarta_sans_semibold)),
            text = title,
            fontSize = 8.sp,
            lineHeight = 9.6.sp,
            color = colors.staticWhite.copy(alpha = 0.7f),
            modifier = Modifier.padding(4.dp).fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
    }
}
