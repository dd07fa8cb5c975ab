/*
 * Shows a narrator picker: a heading, one tappable card per narrator, and a full-width continue
 * button. NarratorPickerContent holds no state of its own. It marks a card as chosen by comparing
 * each list item with `selected` and reports taps through `onNarratorSelected`, so the caller must
 * pass the new selection back in before any highlight moves. NarratorRow draws a single card,
 * adding a brand-coloured border and a wave image only when it is selected.
 */
package app.narrator

import app.shape.ButtonLabel
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.content.model.Narrator
import app.flow2.toTextStyle
import app.image.ResourceImage
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import com.lanrilio.R
import widget.buttons.ButtonPrimary

/**
 * Lays out the items top to bottom in list order, with the list's own 12dp gaps between cards. An
 * empty list still shows the heading and the button.
 */
@Composable
fun NarratorPickerContent(
    narrators: List<Narrator>,
    selected: Narrator?,
    onNarratorSelected: (Narrator) -> Unit,
    onContinueClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.extendedColors.backgroundPrimary)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 32.dp)
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.choose_narrator_popup_heading),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            style = MaterialTheme.typography.extendedTypography.titleSmall
        )

        Spacer(modifier = Modifier.height(16.dp))

        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Selection is checked with `==`, so a null `selected` highlights no card. Every list
            // entry equal to `selected` is highlighted, duplicates included.
            narrators.forEach { narrator ->
                NarratorRow(
                    narrator = narrator,
                    isSelected = narrator == selected,
                    onClick = { onNarratorSelected(narrator) }
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Calls `onContinueClicked` whatever the selection is, including null; any check for a
        // missing choice is up to the caller.
        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            onClick = onContinueClicked,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
fun NarratorRow(
    narrator: Narrator,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clip, border and background all use this one shape, so their rounded corners line up.
    val shape = RoundedCornerShape(12.dp)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .then(
                if (isSelected) {
                    Modifier.border(
                        width = 2.dp,
                        color = MaterialTheme.colorScheme.extendedColors.staticBrand,
                        shape = shape
                    )
                } else {
                    Modifier
                }
            )
            .background(color = MaterialTheme.colorScheme.extendedColors.backgroundSecondary, shape = shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets this column take only the width the optional wave image leaves free.
        // That lets the image keep its fixed 64dp width and pushes it to the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = narrator.name,
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                style = MaterialTheme.typography.extendedTypography.titleXXSmall,
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = narrator.gender.value,
                    color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary,
                    style = MaterialTheme.typography.extendedTypography.caption.toTextStyle()
                )
                // A 4dp dot drawn with 50 percent corners, which makes it a circle, placed between
                // the gender and the style.
                Box(
                    modifier = Modifier
                        .size(4.dp)
                        .background(
                            color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary,
                            shape = RoundedCornerShape(50)
                        )
                )
                // Kept to one line with an ellipsis, so a long style shortens rather than making
                // the card taller.
                Text(
                    text = narrator.style,
                    color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary,
                    style = MaterialTheme.typography.extendedTypography.caption.toTextStyle(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        // Both the gap and the image appear only on the selected card, which leaves the text
        // column more width on the others.
        if (isSelected) {
            Spacer(modifier = Modifier.width(12.dp))
            ResourceImage(
                resId = R.drawable.audio_wave,
                modifier = Modifier
                    .width(64.dp)
                    .height(32.dp)
                    .padding(4.dp),
            )
        }
    }
}
