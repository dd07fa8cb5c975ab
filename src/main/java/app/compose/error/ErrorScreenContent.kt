/*
 * Draws a full-screen error layout on a vertical gradient from backgroundTertiary to
 * backgroundSecondary. An icon, title and message come from the resource ids in the given
 * ChipContentState and sit in a scrollable, centred area. An optional ButtonAction adds a primary
 * button below that area. Colours and typography come from the extended theme locals, and
 * composition fails if either is missing.
 */
package app.compose.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.flow2.verticalScrollbar
import app.flow2.TextStyleMapper
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import widget.buttons.ButtonPrimary

@Composable
fun Content(
    type: ChipContentState,
    modifier: Modifier = Modifier,
    action: ButtonAction?,
) {
    // The same ScrollState drives both verticalScrollbar and verticalScroll, so the scrollbar
    // follows the scrolled offset; separate states would desynchronise them.
    val scrollState = rememberScrollState()

    // The safe cast plus error means a missing or wrong-typed ExtendedColors provider throws
    // during composition instead of drawing with defaults.
    val colors =
        LocalExtendedColors.current as? ExtendedColors
            ?: error(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
            )
    val typography =
        LocalExtendedTypography.current as? ExtendedTypography
            ?: error(
                "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
            )

    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(
                    brush =
                        Brush.verticalGradient(
                            colors =
                                listOf(
                                    colors.backgroundTertiary,
                                    colors.backgroundSecondary,
                                ),
                        ),
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives this box all height left after the button, so the button stays at the
        // bottom and only the text area scrolls when the message is long.
        Box(
            modifier =
                Modifier.weight(1f).fillMaxWidth()
                    .verticalScrollbar(scrollState).verticalScroll(scrollState),
            contentAlignment = Alignment.Center,
        ) {
            // When the content is shorter than the box, the box's Center alignment centres this
            // column vertically; horizontally its children are centred.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(id = type.iconRes),
                    contentDescription = "error_image",
                    modifier =
                        Modifier
                            .padding(bottom = 8.dp),
                )

                Text(
                    text = stringResource(id = type.titleRes),
                    modifier =
                        Modifier
                            .padding(horizontal = 16.dp),
                    color = colors.foregroundPrimary,
                    textAlign = TextAlign.Center,
                    style = typography.titleMedium,
                )
                // The message alone goes through TextStyleMapper.map, while the title uses
                // titleMedium directly.
                Text(
                    text = stringResource(id = type.messageRes),
                    modifier =
                        Modifier
                            .padding(16.dp),
                    color = colors.foregroundPrimary,
                    textAlign = TextAlign.Center,
                    style = TextStyleMapper.map(typography.bodyMedium),
                )
            }
        }
        // With a null action no button is composed, and the scrollable box takes the full height.
        action?.let {
            ButtonPrimary(
                text = it.text,
                onClick = it.action,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 16.dp),
            )
        }
    }
}
