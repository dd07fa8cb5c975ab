/*
 * Renders one downloaded audio as a rounded card row: a text column that takes the free width,
 * followed by a trailing delete button. Tapping the row calls onClick, while the delete button
 * takes its own tap and calls onDelete. The caller supplies the Context that is used to format the
 * file size.
 */
package app.downloads2

import android.content.Context
import android.text.format.Formatter
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.download.DownloadedMedia
import app.flow2.toTextStyle
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import com.lanrilio.R

/** One row of the downloads list, tapped to play: the audio's title, its module and size, and a delete button. */
@Composable
fun DownloadedMediaItem(
    downloadedMedia: DownloadedMedia,
    onClick: () -> Unit,
    onDelete: () -> Unit,
    context: Context,
    modifier: Modifier = Modifier,
) {
    val colors = MaterialTheme.colorScheme.extendedColors
    // Padding comes after background and clickable, so the 16 dp inset lies inside both the
    // rounded background and the tap area.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .background(colors.backgroundSecondary, RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(16.dp),
    ) {
        // Weight 1f lets the texts take the width left after the delete button, which stays at the
        // end.
        Column(modifier = Modifier.weight(1f)) {
            // Falls back to contentId when metadata has no title key.
            Text(
                text = downloadedMedia.metadata["title"] ?: downloadedMedia.contentId,
                color = colors.foregroundPrimary,
                style = MaterialTheme.typography.extendedTypography.titleXXSmall,
            )
            // listOfNotNull drops a missing moduleTitle, so the line then holds the size alone;
            // with both, a module Genesis and a size formatted as 5.2 MB give Genesis · 5.2 MB.
            Text(
                text = listOfNotNull(downloadedMedia.metadata["moduleTitle"], Formatter.formatShortFileSize(context, downloadedMedia.fileSize))
                    .joinToString(" · "),
                color = colors.foregroundSecondary,
                style = MaterialTheme.typography.extendedTypography.caption.toTextStyle(),
            )
        }
        IconButton(onClick = onDelete) {
            Icon(painterResource(R.drawable.ic_delete), contentDescription = stringResource(R.string.downloads_delete_item))
        }
    }
}
