/*
 * Builds a guidelines sheet with a cover image, a square region and a full-width confirm button
 * that invokes onClick. The square holds the heading and guidelines text and scrolls under its own
 * scrollbar. The outer column also scrolls, using a separate scroll state, so on short screens the
 * whole sheet moves while the guidelines text keeps its own scroll position. Colors and text
 * styles are read from theme composition locals, and each lookup throws when its local holds some
 * other type.
 */
package app.ui.dialog

import app.shape.ButtonLabel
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.flow2.toTextStyle
import app.flow2.verticalScrollbar
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import com.lanrilio.R
import widget.buttons.ButtonPrimary

@Composable
fun PrayerGuidelinesContent(onClick: () -> Unit) {
    // The background comes before the padding in the chain, so the 16dp inset is painted too. The
    // outer verticalScroll gives its children an unbounded maximum height.
    Column(
        modifier = Modifier
            .background(
                (LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")).backgroundPrimary
            )
            .fillMaxWidth()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // aspectRatio is applied before the padding, so the 20dp sits inside the ratio box. At
        // 296dp wide the box is 296 / 1.48 = 200dp tall, and the image fits within 256 by 160dp.
        Image(
            painter = painterResource(id = R.drawable.img_community_tooltip_cover),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.48f)
                .padding(20.dp),
            contentScale = ContentScale.Fit,
        )
        // Guidelines text scrolls on its own, with a scrollbar bound to the same state
        val scrollState = rememberScrollState()
        // aspectRatio(1f) makes the height equal to the width, which gives the inner
        // verticalScroll a bounded height. Without it, the nested scroll would be measured under
        // the outer scroll's infinite height, and Compose rejects that at runtime. The scrollbar
        // modifier sits outside the scroll modifier and reads the same scrollState.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .verticalScrollbar(scrollState)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.community_guidelines_heading),
                modifier = Modifier
                    .padding(top = 20.dp),
                style = (LocalExtendedTypography.current as? ExtendedTypography
                    ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")).titleLarge,
                color = (LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")).foregroundPrimary,
                textAlign = TextAlign.Center,
            )
            // Unlike the heading, this style passes bodyMedium through toTextStyle before use, and
            // the body text is start-aligned.
            Text(
                text = stringResource(R.string.community_guidelines_text),
                modifier = Modifier
                    .padding(top = 16.dp),
                style = (LocalExtendedTypography.current as? ExtendedTypography
                    ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")).bodyMedium.toTextStyle(),
                color = (LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")).foregroundPrimary,
                textAlign = TextAlign.Start,
            )
            // Trailing space at the end of the scrolling content, so the last line can scroll
            // clear of the square's bottom edge.
            Spacer(
                Modifier
                    .size(24.dp)
            )
        }

        // Placed outside the inner scroll region, so the button stays below the square and moves
        // only with the outer scroll.
        ButtonPrimary(
            text = ButtonLabel(R.string.action_got_it),
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}
