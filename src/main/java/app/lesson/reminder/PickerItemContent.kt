package app.lesson.reminder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.ui.scroll.TimedEntries
import app.theme.ExtendedColors
import app.theme.locals.LocalExtendedColors

/**
 * Background band behind the centre row of wheel [index] of a time picker. The first and last wheels get side padding
 * and rounded outer corners, the wheels between them a plain rectangle.
 */
@Composable
fun PickerItemContent(index: Int, pickerState: TimedEntries) {
        // With no items lastIndex is -1, so no item counts as last.
        val isFirst = index == 0
        val isLast = index == pickerState.items.lastIndex
        val shape = when {
            // Checked before isLast, so a lone item gets only its start corners rounded while
            // still padded on both sides.
            isFirst -> RoundedCornerShape(topStart = 12.dp, bottomStart = 12.dp)
            isLast -> RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp)
            else -> RectangleShape
        }
        // The theme's color scheme is read before the extended colors.
        MaterialTheme.colorScheme
        val extendedColors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )
        Box(
            modifier = Modifier.padding(
                start = if (isFirst) 16.dp else 0.dp,
                end = if (isLast) 16.dp else 0.dp
            ).fillMaxSize()
                .background(extendedColors.backgroundSecondary, shape)
        )
}
