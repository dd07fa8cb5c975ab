/*
 * Renders a full-width menu with one clickable row per BibleBooksEmptyContent entry, each showing
 * the entry's icon and title, with dividers between rows. HighlightsMenuContent builds the list
 * and passes the tapped entry to its caller, while MenuItemRow draws a single row. While
 * state.isLoading is true, an animated overlay with a progress spinner covers the whole menu and
 * swallows taps. Colours and text style come from the LocalExtendedColors and
 * LocalExtendedTypography composition locals. Each lookup throws IllegalStateException when the
 * local does not hold the expected type, so an enclosing theme must provide both.
 */
package highlights.actions

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.flow2.toTextStyle
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography

@Composable
fun HighlightsMenuContent(state: HighlightsMenuState, onItemClick: (BibleBooksEmptyContent) -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    // The theme local must hold the extended colors, otherwise fail loudly.
                    (LocalExtendedColors.current as? ExtendedColors
                        ?: throw IllegalStateException(
                            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                        )).backgroundPrimary
                )
        ) {
            // Rows follow the declaration order of the entries, and a click hands the entry itself
            // to onItemClick.
            BibleBooksEmptyContent.entries.forEachIndexed { index, item ->
                MenuItemRow(item = item) { onItemClick(item) }
                // A divider goes only between rows: with three entries, indices 0 and 1 get one
                // and index 2 does not, and an empty entry list draws nothing.
                if (index < (BibleBooksEmptyContent.entries.size - 1)) {
                    val dividerColors = LocalExtendedColors.current as? ExtendedColors
                        ?: throw IllegalStateException(
                            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                        )
                    HorizontalDivider(color = dividerColors.strokePrimary)
                }
            }
        }
        // matchParentSize gives the overlay the Box's size, which comes from the Column, so it
        // covers exactly the menu without making it larger.
        AnimatedVisibility(
            visible = state.isLoading,
            modifier = Modifier.matchParentSize()
        ) {
            // Clicks on the loading overlay are consumed so they do not reach the content below.
            Box(modifier = Modifier.fillMaxSize().clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}, contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Draws one fixed 48 dp row where the whole row is the click target; the icon and the text each
 * have 16 dp start padding, so the text begins 16 dp after the icon.
 */
@Composable
fun MenuItemRow(item: BibleBooksEmptyContent, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This is the same theme lookup as in the parent composable; the icon is tinted with the
        // secondary foreground colour and the title uses the primary one.
        val iconColors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )
        // With a null content description, accessibility services skip the icon and rely on the
        // title text beside it.
        Icon(
            painter = painterResource(item.icon),
            contentDescription = null,
            modifier = Modifier.padding(start = 16.dp),
            tint = iconColors.foregroundSecondary
        )
        val title = item.title()
        val typography = LocalExtendedTypography.current as? ExtendedTypography
            ?: throw IllegalStateException(
                "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )
        // The theme's own bodyMedium type is turned into a Compose TextStyle by toTextStyle before
        // Text can use it.
        val textStyle = typography.bodyMedium.toTextStyle()
        val textColors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )
        Text(
            text = title,
            modifier = Modifier.padding(start = 16.dp),
            color = textColors.foregroundPrimary,
            style = textStyle,
        )
    }
}
