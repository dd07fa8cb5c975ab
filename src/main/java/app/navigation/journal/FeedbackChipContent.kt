package app.navigation.journal

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flow2.TextStyleMapper
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

/**
 * FlowRow content of selectable chips, one per item (feedback reasons or categories), labelled by
 * [labelResId]. A tap toggles the item in [selected], which keeps the order in which items were picked.
 */
@Composable
internal fun <T> FlowRowScope.FeedbackChipContent(
    items: List<T>,
    selected: MutableState<List<T>>,
    labelResId: (T) -> Int,
) {
    val colors = MaterialTheme.colorScheme.extendedColors
    // The loop has no per-item key, so animation and click slots are matched by position.
    for (item in items) {
        val isSelected = selected.value.contains(item)
        // The colours and the outline animate toward the new target whenever isSelected changes.
        val bg by animateColorAsState(if (isSelected) colors.staticBrand else colors.backgroundPrimary)
        val fg by animateColorAsState(if (isSelected) colors.staticWhite else colors.foregroundPrimary)
        // A selected chip loses its outline (0dp) because its brand fill marks it.
        val strokeWidth by animateDpAsState(if (isSelected) 0.dp else 1.dp)
        // RoundedCornerShape(50) is a pill; the clip comes before the background so the fill stays inside.
        Row(
            modifier = Modifier
                .border(strokeWidth, colors.strokePrimary, RoundedCornerShape(50))
                .clip(RoundedCornerShape(50))
                .background(bg)
                .clickable {
                    // The selection is read when the click happens, so a stale isSelected is never used.
                    selected.value =
                        if (selected.value.contains(item)) selected.value - item else selected.value + item
                }
                .padding(16.dp, 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Labels are capped at one line, so a long label never makes the chip taller.
            Text(
                text = stringResource(labelResId(item)),
                color = fg,
                maxLines = 1,
                style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.bodyMedium),
            )
        }
    }
}
