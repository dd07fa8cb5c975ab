package app.lesson.reminder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.picker.ValuePickerState
import app.theme.ExtendedColors
import app.theme.locals.LocalExtendedColors

/**
 * Background of a value picker item. The first and last items get side padding
 * and rounded outer corners, the items between them a plain rectangle.
 */
class PickerItemContent(
    val index: Int,
    val pickerState: ValuePickerState,
    // Screen the content was created for; the drawing is the same for each.
    val variant: Int
) : Function3<BoxScope, Composer, Int, Unit> {

    /**
     * Rebuilt from index and the picker's current items on each composition. With no items
     * lastIndex is -1, so no item counts as last.
     */
    private val content: @Composable BoxScope.() -> Unit = {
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

    /**
     * The cast can't be checked at runtime because of type erasure; it relies on the composable
     * lambda taking exactly these three arguments.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // A composable lambda is invoked with its receiver, the composer and the change flags.
        (content as (BoxScope, Composer, Int) -> Unit).invoke(scope, composer, changed)
    }

}
