/*
 * Renders a scrollable list with one card for each entry of the GarbeRio enum, and highlights the
 * card equal to the selected value. GarbeRioContent owns no state: it takes the current selection
 * and two callbacks, and builds one GarbeRioItem per entry. Each item sends a tap on the card and
 * a tap on its info icon to separate callbacks, which the caller wires to selection and
 * navigation.
 */
package garberio

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.content.model.GarbeRio
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import modifiers.roundedBackground
import widget.buttons.BackButton
import app.flow2.toTextStyle
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.ui.widget.AppScaffold

@Composable
fun GarbeRioContent(
    selectedVersion: GarbeRio,
    onVersionClick: (GarbeRio) -> Unit,
    onVersionInfoClick: (GarbeRio) -> Unit,
) {
    val extendedColors = MaterialTheme.colorScheme.extendedColors
    AppScaffold(
        backgroundColor = extendedColors.backgroundSecondary,
        topBar = { BackButton() },
    ) {
        // Items are spaced 8dp apart with no outer content padding, so the only side inset is the
        // 16dp horizontal padding given to each item.
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxSize(),
            contentPadding = PaddingValues(0.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Keying by code keeps each item's state tied to its entry across recompositions;
            // LazyColumn requires keys to be unique, so two entries sharing a code would fail at
            // runtime.
            items(GarbeRio.entries, key = { it.code }) { version ->
                GarbeRioItem(
                    version = version,
                    isSelected = version == selectedVersion,
                    onClick = { onVersionClick(version) },
                    onInfoClick = { onVersionInfoClick(version) },
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            }
        }
    }
}

@Composable
fun GarbeRioItem(
    modifier: Modifier,
    version: GarbeRio,
    isSelected: Boolean,
    onClick: () -> Unit,
    onInfoClick: () -> Unit,
) {
    // An unselected card still gets a 2dp border in Transparent, so the card keeps the same size
    // and nothing shifts when the selection changes.
    val borderColor =
        if (isSelected) MaterialTheme.colorScheme.extendedColors.staticBrand else Color.Transparent
    val extendedColors = MaterialTheme.colorScheme.extendedColors
    // Modifier order matters: background and border are drawn first, then clip bounds the click
    // ripple to the 12dp rounded shape, and the vertical padding comes after clickable so the
    // padded area also responds to taps.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .roundedBackground(
                    radius = 12.dp,
                    color = extendedColors.backgroundPrimary,
                ).border(
                    width = 2.dp,
                    color = borderColor,
                    shape = RoundedCornerShape(12.dp),
                ).clip(RoundedCornerShape(12.dp))
                .clickable { onClick() }
                .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The outer Box stacks its children and centers them, so the code text is drawn over the
        // middle of the 80dp gradient tile.
        Box(
            modifier = Modifier.padding(start = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier =
                    Modifier
                        .size(80.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(
                            brush =
                                Brush.verticalGradient(
                                    colors =
                                        listOf(
                                            Color(0xFFEACEDD),
                                            Color(0xFFBAB6F8),
                                        ),
                                ),
                        ),
            )
            Text(
                text = version.code,
                color = extendedColors.staticBlack,
                style = MaterialTheme.typography.extendedTypography.titleXXSmall.toTextStyle(),
            )
        }

        // weight(1f) gives the text column all width the tile and icon leave free, which keeps the
        // info button pinned to the end of the row.
        Column(
            modifier =
                Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = version.versionName,
                color = extendedColors.foregroundPrimary,
                style = MaterialTheme.typography.extendedTypography.caption.toTextStyle(),
            )

            // The description is cut to two lines with an ellipsis, so long text cannot make one
            // card much taller than the others.
            Text(
                text = version.description,
                color = extendedColors.foregroundTertiary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle(),
            )
        }

        // The icon button consumes its own tap, so tapping it runs onInfoClick and not the card's
        // onClick.
        IconButton(onClick = onInfoClick) {
            Icon(
                imageVector = Icons.Outlined.Info,
                contentDescription = "Version information",
            )
        }
    }
}
