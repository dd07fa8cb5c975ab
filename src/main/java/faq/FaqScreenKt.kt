/*
 * Draws the FAQ list as expandable cards. FaqContent shows a scaffold that displays a full-screen
 * progress indicator while loading, with one CardItem per item. Each card click becomes an
 * OnFaqItemClicked event for the caller's handler. CardItem only reads item.isOpened to rotate its
 * arrow and to show or hide the answer, so a card opens or closes only when updated state is
 * passed back in.
 */
package faq

import app.flow2.TextStyleMapper
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.flow2.clickable
import app.flow2.toTextStyle
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import com.lanrilio.R

@Composable
fun CardItem(
    item: FaqItem,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The arrow angle follows isOpened: 90 degrees when closed and 270 when open, a half turn
    // apart. The low-bouncy spring lets it overshoot slightly before settling.
    val rotation by animateFloatAsState(
        targetValue = if (item.isOpened) 270f else 90f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioLowBouncy,
            stiffness = Spring.StiffnessMedium
        )
    )

    // The background is drawn with the rounded shape, and clip keeps the click ripple inside the
    // same 12 dp corners. Padding is added after clickable, so the whole padded card area responds
    // to taps.
    val clickableContainer = modifier
        .background(
            color = MaterialTheme.colorScheme.extendedColors.backgroundSecondary,
            shape = RoundedCornerShape(12.dp),
        )
        .clip(RoundedCornerShape(12.dp))
        .clickable(onClick = { onClick() })

    Column(
        modifier = clickableContainer
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the question all the row width left over by the arrow, so long
            // questions wrap while the arrow keeps its size at the end.
            Text(
                text = item.question,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.bodyMedium)
            )

            Icon(
                painter = painterResource(R.drawable.ic_arrow_next),
                contentDescription = "arrow",
                modifier = Modifier.rotate(rotation),
                tint = MaterialTheme.colorScheme.extendedColors.foregroundPrimary
            )
        }

        // On opening, the answer grows downward from the top and fades in from 0.3 alpha. On
        // closing, it shrinks toward the top and fades out fully.
        AnimatedVisibility(
            modifier = Modifier.fillMaxWidth(),
            visible = item.isOpened,
            enter = expandVertically(
                expandFrom = Alignment.Top,
            ) + fadeIn(
                initialAlpha = 0.3f,
            ),
            exit = shrinkVertically(
                shrinkTowards = Alignment.Top,
            ) + fadeOut(
                targetAlpha = 0f,
            )
        ) {
            Text(text = item.answer)
        }
    }
}

/**
 * Maps FaqState onto the scaffold: isLoading drives the full-screen progress indicator, and the
 * top bar is left empty.
 */
@Composable
fun FaqContent(state: FaqState, handleEvent: (FaqEvent) -> Unit) {
    AppScaffold(
        showFullscreenProgress = state.isLoading,
        topBar = {},
    ) {
        // Cards follow the list order with no keys, so each card's position in faqItems decides
        // its identity across recompositions. Each click sends the item as it was at composition
        // time, including its isOpened value.
        state.faqItems.forEach { item ->
            CardItem(
                item = item,
                onClick = { handleEvent(OnFaqItemClicked(item)) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
