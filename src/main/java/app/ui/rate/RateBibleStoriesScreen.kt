/*
 * Shows a five-star rating screen and keeps the chosen star count in remembered state, which is
 * not saved across recreation. Tapping a star sets the count to that star's number, and every star
 * up to it is tinted. The main button passes the count to onSubmit once at least one star is
 * chosen, and the text below it calls onDismissed.
 */
package app.ui.rate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.flow2.clickable
import app.shape.ButtonLabel
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import com.lanrilio.R
import widget.buttons.BackButton
import widget.buttons.ButtonPrimary

/**
 * Asks for one to five stars for the Bible stories; [onSubmit] gets the stars chosen, [onDismissed]
 * leaves without rating.
 */
@Composable
fun RateBibleStoriesScreen(onDismissed: () -> Unit, onSubmit: (Int) -> Unit) {
    // This scroll state belongs to the row of stars below.
    val scrollState = rememberScrollState()
    // No star is chosen at first, so sending stays off until one is.
    val rating = remember { mutableIntStateOf(0) }
    val colors = MaterialTheme.colorScheme.extendedColors
    AppScaffold(topBar = { BackButton(R.drawable.ic_close) }) {
        Text(
            text = stringResource(R.string.section_bible_stories),
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            color = colors.foregroundPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.extendedTypography.titleMedium
        )
        Row(
            modifier = Modifier.fillMaxWidth().verticalScroll(scrollState),
            horizontalArrangement = Arrangement.spacedBy(12.dp, androidx.compose.ui.Alignment.CenterHorizontally)
        ) {
            // Each star captures its own number. Tapping the third star sets the rating to 3,
            // which tints stars 1 to 3 and leaves stars 4 and 5 neutral.
            for (stars in 1..5) {
                // The content description is only the star's number, so a screen reader announces
                // "1" to "5".
                Icon(
                    painter = painterResource(R.drawable.ic_star),
                    contentDescription = "$stars",
                    modifier = Modifier.size(48.dp).clickable { rating.intValue = stars },
                    tint = if (stars <= rating.intValue) colors.warningSolid800 else colors.backgroundNeutral
                )
            }
        }
        // The button is enabled only from 1 star up, and a rating can only be set from 1 to 5, so
        // onSubmit always receives a value from 1 to 5.
        ButtonPrimary(
            ButtonLabel(R.string.videos_feedback_main_button),
            { onSubmit(rating.intValue) },
            Modifier.padding(16.dp).fillMaxWidth(),
            enabled = rating.intValue > 0
        )
        // clickable is applied before the padding, so the padded area around the dismiss text also
        // responds to taps.
        Text(
            text = stringResource(R.string.videos_feedback_secondary_button),
            modifier = Modifier.fillMaxWidth().clickable(onClick = onDismissed).padding(16.dp),
            color = colors.foregroundSecondary,
            textAlign = TextAlign.Center
        )
    }
}
