/*
 * Builds the verse-share screen: a top bar, a verse card drawn over its image, and a share button
 * that exports that card as a picture. The card's drawWithContent records its drawing into a
 * GraphicsLayer that the caller supplies. shareLayer later turns that same layer into a bitmap, so
 * the shared image is whatever the card last drew. isSharing is shared state: the button reads it
 * to show progress, and shareLayer sets it before the export and clears it afterwards. The caller
 * owns the scope, context, layer and state, which must outlive recomposition for a share to
 * finish.
 */
package app.ui.verse

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import app.content.model.Verse
import app.image.ImageWithRetry
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import com.lanrilio.R
import content.ButtonContent
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import widget.buttons.BackButton
import widget.buttons.ButtonPrimary
import widget.buttons.TextItem

/** The verse-share screen's top bar: back and the section title. */
@Composable
fun VerseShareTopBar() {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        BackButton()
        Text(
            text = stringResource(R.string.section_verse_of_the_day),
            style = MaterialTheme.typography.extendedTypography.titleXSmall,
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
        )
    }
}

/**
 * The verse card, drawn into [layer] so that the share button sends what the screen shows, and the
 * share button; [isSharing] shows the button's progress while the image is written.
 */
@Composable
fun ColumnScope.VerseShareBody(
    layer: GraphicsLayer,
    scope: CoroutineScope,
    context: Context,
    verse: Verse,
    isSharing: MutableState<Boolean>,
) {
    Box(
        modifier = Modifier
            .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
            .fillMaxWidth()
            .weight(1f)
            .clip(RoundedCornerShape(24.dp))
            .drawWithContent {
                // Recording first and then drawing the layer puts the card on screen and keeps the
                // same pixels in the layer. drawContent is called only inside record, so without
                // drawLayer the card would be recorded but never shown.
                layer.record { this@drawWithContent.drawContent() }
                drawLayer(layer)
            }
    ) {
        // The image fills the clipped box behind the text. The outer clip already rounds the
        // corners, so the image takes a zero radius of its own.
        ImageWithRetry(imageUrl = verse.imageUrl, modifier = Modifier.fillMaxSize(), cornerRadius = 0.dp)
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
            // This spacer and the last one share the free height equally, so logo, verse and
            // reference sit together as a block in the vertical middle of the card.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(R.drawable.ic_logo_svg),
                contentDescription = null,
                modifier = Modifier.padding(start = 24.dp).height(13.dp),
                tint = MaterialTheme.colorScheme.extendedColors.staticWhite,
            )
            Text(
                text = verse.content,
                modifier = Modifier.padding(24.dp).fillMaxWidth(),
                color = MaterialTheme.colorScheme.extendedColors.staticWhite,
                style = MaterialTheme.typography.extendedTypography.titleMedium,
            )
            Text(
                text = verse.reference,
                modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth(),
                color = MaterialTheme.colorScheme.extendedColors.staticWhite.copy(alpha = 0.7f),
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.extendedTypography.bodyLarge,
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    }
    // While isSharing is true, the label becomes a loading indicator. Each tap still launches
    // shareLayer, which returns at once if an export is already running.
    ButtonPrimary(
        text = if (isSharing.value) ButtonContent.Loading else TextItem(stringResource(R.string.action_share_verse)),
        onClick = { scope.launch { shareLayer(layer, context, isSharing) } },
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp).fillMaxWidth(),
    )
}

/** Writes the card as a PNG to the cache and opens the system share sheet with it. */
private suspend fun shareLayer(layer: GraphicsLayer, context: Context, isSharing: MutableState<Boolean>) {
    // A tap during a running share does nothing; the flag is set before any work, so later taps
    // see it.
    if (isSharing.value) return
    isSharing.value = true
    try {
        // The bitmap is taken before switching threads; only compressing and writing the file run
        // on the IO dispatcher.
        val bitmap = layer.toImageBitmap().asAndroidBitmap()
        val file = withContext(Dispatchers.IO) {
            // The file name is fixed, so each share overwrites the previous image in the cache
            // directory.
            File(context.cacheDir, "verse.png").also { f ->
                f.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        // The authority is the package name plus ".fileprovider", and it must match a FileProvider
        // declared for the app or this call throws. The content URI lets the receiving app read
        // the file through the granted permission.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when the context is not an activity;
        // a null title leaves the chooser's default heading.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } finally {
        // The flag is cleared in finally, so the button leaves its loading state even if writing
        // the file or starting the chooser throws.
        isSharing.value = false
    }
}
