/*
 * Draws the journal intro as a vertically scrolling column: a hero image with a frosted card laid
 * over it, then a centered heading, body text and a button that closes the screen. Colors and
 * typography come from composition locals, and the screen fails fast if either is missing. The
 * image records itself into a shared layer backdrop, which the card then reads back and draws
 * blurred behind its own text. The button pops the navigation back stack, so leaving is the only
 * action.
 */
package app.journal.intro

import app.shape.ButtonLabel
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.flow2.toTextStyle
import app.navigation3.LocalNavController
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.LocalIsDarkTheme
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import modifiers.paddedFullWidth
import com.lanrilio.R
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.effects.vibrancy
import widget.buttons.ButtonPrimary

@Composable
internal fun IntroJournalContent() {
    // The safe cast plus throw fails composition when the local is absent or holds another type,
    // instead of drawing with default styling; the typography lookup below works the same way.
    val extendedColors = LocalExtendedColors.current as? ExtendedColors
        ?: throw IllegalStateException(
            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
        )
    val extendedTypography = LocalExtendedTypography.current as? ExtendedTypography
        ?: throw IllegalStateException(
            "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
        )
    // Only selects the dark or light variant of the hero image.
    val isDark = LocalIsDarkTheme.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Box stacks its children, so the card is drawn on top of the image and centered over it
        // rather than placed below.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The image is recorded into this layer so the card below can draw it blurred behind itself.
            val graphicsLayer = rememberGraphicsLayer()
            // This one backdrop links the two children: the image writes into it through
            // layerBackdrop, and the card reads it through drawBackdrop.
            val backdrop = rememberLayerBackdrop(graphicsLayer)

            // The aspect ratio fixes height from width, e.g. a 296dp wide image is 296 / 1.48 =
            // 200dp tall, and Crop fills that box by cutting off overflow.
            Image(
                painterResource(
                    if (isDark) R.drawable.img_intro_journal_background_dark
                    else R.drawable.img_intro_journal_background_light
                ),
                modifier = Modifier
                    .layerBackdrop(backdrop)
                    .fillMaxWidth()
                    .aspectRatio(1.48f)
                    .clip(RoundedCornerShape(12.dp)),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )

            // The color is read once during composition, so the draw lambda below captures a plain
            // value.
            val backgroundColor = extendedColors.backgroundPrimary
            // Inside the rounded shape the card applies vibrancy and then a 16dp blur, converted
            // to pixels in the draw scope where density is known, and fills the surface with
            // backgroundColor. Padding comes after drawBackdrop, so it insets the text inside the
            // drawn card.
            Column(
                modifier = Modifier.paddedFullWidth()
                    .drawBackdrop(
                        backdrop,
                        shape = { RoundedCornerShape(16.dp) },
                        effects = {
                            vibrancy()
                            blur(16.dp.toPx())
                        },
                        onDrawSurface = {
                            drawRect(backgroundColor)
                        }
                    )
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.journaling_popup_question),
                    modifier = Modifier.fillMaxWidth(),
                    color = extendedColors.foregroundPrimary,
                    style = extendedTypography.caption.toTextStyle()
                )
                // Copying caption keeps its other attributes and changes only the size, giving 8sp
                // text on 12sp lines.
                Text(
                    text = stringResource(R.string.journaling_popup_text),
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    color = extendedColors.foregroundPrimary,
                    style = extendedTypography.caption.copy(
                        fontSize = 8.sp,
                        lineHeight = 12.sp,
                    )
                )
            }
        }
        // Unlike the caption texts, this uses titleSmall directly and centers it.
        Text(
            text = stringResource(R.string.journal_popup_heading),
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth(),
            color = extendedColors.foregroundPrimary,
            textAlign = TextAlign.Center,
            style = extendedTypography.titleSmall
        )
        Text(
            text = stringResource(R.string.journal_popup_text),
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            color = extendedColors.foregroundPrimary,
            textAlign = TextAlign.Center,
            style = extendedTypography.bodyMedium.toTextStyle()
        )
        val navigationController = LocalNavController.current
        // Keying remember on the controller keeps the same lambda across recompositions and builds
        // a new one only if the controller changes. popBackStack returns to the previous entry,
        // and its Boolean result is dropped.
        val onClick: () -> Unit = remember(navigationController) { { navigationController.popBackStack() } }
        // The 24dp top padding separates the button from the body text above.
        ButtonPrimary(
            text = ButtonLabel(R.string.action_got_it),
            onClick = onClick,
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
        )
    }
}
