/*
 * Lays out the prayer announcement popup: an image, a heading and body text in a scrollable area
 * above a full-width primary button. The button's click action comes from the caller. The outer
 * column fills the width, paints the theme's primary background and pads everything by 16 dp. The
 * inner column hands one scroll state to both the scrollbar modifier and verticalScroll, so both
 * read the same position.
 */
package app.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import widget.buttons.ButtonPrimary
import labels.iconLabel
import com.lanrilio.R
import app.flow2.verticalScrollbar
import app.flow2.toTextStyle
import icons.AppIcons
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

object PrayerAnnouncementPopupContent {
    @Composable
    fun Content(
        onClick: () -> Unit,
    ) {
        // Remembered so the scroll position survives recomposition; the same instance must reach
        // both verticalScrollbar and verticalScroll below.
        val scrollState = rememberScrollState()

        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(color = MaterialTheme.colorScheme.extendedColors.backgroundPrimary)
                    .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // Weight 1 with fill set to false lets this column take only the height its content
            // needs. When the popup is short, it shrinks to the space left after the button and
            // scrolls, so the button is not pushed off the bottom.
            Column(
                modifier =
                    Modifier
                        .weight(1f, false)
                        .verticalScrollbar(scrollState)
                        .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                // The height follows from the full width and the 1.48 ratio, so a 296 dp wide
                // image is 200 dp tall. Fit keeps the whole drawable inside that box, with corners
                // clipped to a 20 dp radius. A null content description marks the image as
                // decorative for accessibility services.
                Image(
                    painter = painterResource(R.drawable.img_prayer_announcement),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(ratio = 1.48f)
                            .clip(RoundedCornerShape(20.dp)),
                )

                Text(
                    text = stringResource(R.string.new_feature_popup_prayers_heading),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    style = MaterialTheme.typography.extendedTypography.titleSmall,
                    modifier = Modifier.padding(top = 20.dp),
                    textAlign = TextAlign.Center,
                )

                Text(
                    text = stringResource(R.string.new_feature_popup_prayers_text),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    style = MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle(),
                    modifier = Modifier.padding(top = 16.dp),
                    textAlign = TextAlign.Center,
                )

                // Gives 24 dp between the body text and the button; it lives inside the scrolling
                // column, so it scrolls with the content.
                Spacer(modifier = Modifier.size(24.dp))
            }
            // Outside the scroll area, so the button stays in place while the content above it
            // scrolls; tapping it runs the caller's onClick.
            ButtonPrimary(
                text =
                    iconLabel(
                        icon = AppIcons.Community,
                        text = R.string.cta_explore_community,
                    ),
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
