/*
 * Draws the journal entry action menu as a full-width column with one fixed-height row per action
 * and a loading spinner laid over it. JournalEntryMenuContent walks the action entries in order
 * and hands each row a lambda that reports that row's own action to onAction. MenuItemRow draws
 * one action as an icon and a label. Delete gets error colours and every other action gets neutral
 * ones. The visible flag only switches the overlay, so the rows stay composed underneath it while
 * loading.
 */
package journal.menu

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.flow2.toTextStyle
import journalmenu.JournalEntryMenuAction
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

/**
 * Lists every JournalEntryMenuAction in declaration order. While visible is true, a centred spinner
 * is drawn over the list.
 */
@Composable
fun JournalEntryMenuContent(
    visible: Boolean,
    onAction: (JournalEntryMenuAction) -> Unit
) {
    // The outer Box takes its height from the Column, so the overlay drawn later covers exactly
    // the list area.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.extendedColors.backgroundPrimary),
            verticalArrangement = Arrangement.Top
        ) {
            JournalEntryMenuAction.entries.forEachIndexed { index, item ->
                MenuItemRow(
                    item = item,
                    onClick = { onAction(item) }
                )
                // This puts dividers only between rows and never after the last one. With three
                // entries, for example, dividers follow indices 0 and 1 but not 2.
                if (index < JournalEntryMenuAction.entries.size - 1) {
                    HorizontalDivider(
                        color = MaterialTheme.colorScheme.extendedColors.strokePrimary
                    )
                }
            }
        }

        // matchParentSize sizes the overlay to the Box after the Column has been measured, so the
        // spinner centres over the list without making the menu taller.
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.matchParentSize()
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Each row is 48dp high and clickable across its full width, so a tap anywhere on it calls
 * onClick.
 */
@Composable
fun MenuItemRow(
    item: JournalEntryMenuAction,
    onClick: () -> Unit
) {
    // Delete is the only action with its own styling, and this one check drives both the icon tint
    // and the text colour.
    val isDelete = item == JournalEntryMenuAction.Delete

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val iconTint = if (isDelete) {
            MaterialTheme.colorScheme.extendedColors.errorSolid1000
        } else {
            MaterialTheme.colorScheme.extendedColors.foregroundSecondary
        }
        // The icon has no content description because the Text next to it already names the
        // action.
        Icon(
            painter = painterResource(id = item.iconRes),
            contentDescription = null,
            modifier = Modifier.padding(start = 16.dp),
            tint = iconTint
        )
        val label = item.label()
        val style = MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle()
        // This uses the same Delete check as the icon tint, so the icon and label of a row always
        // share one colour family.
        val textColor = if (isDelete) {
            MaterialTheme.colorScheme.extendedColors.errorSolid1000
        } else {
            MaterialTheme.colorScheme.extendedColors.foregroundPrimary
        }
        Text(
            text = label,
            modifier = Modifier.padding(start = 16.dp),
            color = textColor,
            style = style
        )
    }
}
