/*
 * Draws the downloads screen from a ResultState: DownloadsContent picks one of three bodies by the
 * state's type, so Loading shows five placeholder rows, Empty shows a theme-aware illustration
 * with a heading and body text, and Success lists the downloads. User input leaves only through
 * the onAction callback, which DownloadsContent passes to SuccessContent and SuccessContent passes
 * into each row. In a row, a swipe that settles at EndToStart sends OnDeleteDownloadClicked for
 * that download, and the row snaps back, so the list changes only when a new state arrives.
 */
package app.downloads2

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.download.DownloadedMedia
import app.downloads.events.ResultState
import app.downloads.events.Success
import app.downloads.events.OnDeleteDownloadClicked
import app.downloads.events.ActionEvent as DownloadsAction
import app.flow2.toTextStyle
import app.theme.LocalIsDarkTheme
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import modifiers.skeleton
import app.ui.widget.AppScaffold
import com.lanrilio.R

@Composable
fun DownloadsContent(
    state: ResultState,
    onAction: (DownloadsAction) -> Unit,
) {

    AppScaffold(
        topBar = {}
    ) {

        Box(modifier = Modifier) {

            // Only Success carries data; the `is Success` branch smart-casts state, so
            // SuccessContent receives it already typed without a further check.
            when (state) {

                is ResultState.Loading -> LoadingContent()

                is ResultState.Empty -> EmptyContent()

                is Success -> SuccessContent(
                    success = state,
                    onAction = onAction
                )
            }
        }
    }
}

@Composable
fun EmptyContent() {
    // The scroll state is remembered across recompositions, so the user's scroll position in the
    // empty state survives them.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the one at the bottom carry equal weight 1f, so whatever height the
        // Column gives to weighted children is split evenly above and below the image and texts.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(
                if (LocalIsDarkTheme.current) {
                    R.drawable.img_empty_downloads_dark
                } else {
                    R.drawable.img_empty_downloads
                }
            ),
            contentDescription = "empty_state",
            modifier = Modifier
                .padding(bottom = 40.dp)
        )
        Text(
            text = stringResource(id = R.string.downloads_empty_state_heading),
            modifier = Modifier
                .padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.extendedTypography.titleSmall
        )
        // Padding on every side, unlike the heading's horizontal-only padding, also puts 16dp
        // between the heading and this text and below it.
        Text(
            text = stringResource(id = R.string.downloads_empty_state_text),
            modifier = Modifier
                .padding(16.dp),
            color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle()
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

@Composable
fun LoadingContent() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The number of placeholders is fixed at five and does not depend on how many downloads
        // will load.
        repeat(5) {
            LoadingItem()
        }

    }
}
@Composable
fun LoadingItem() {
    // Each placeholder fills the width, is 80dp tall and has a 16dp rounded background in the
    // theme's skeleton color, a size close to a real row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .skeleton()
            .background(
                color = MaterialTheme.colorScheme.extendedColors.skeleton,
                shape = RoundedCornerShape(16.dp)
            )
    )
}
@Composable
fun SuccessContent(
    success: Success,
    onAction: (DownloadsAction) -> Unit,
) {

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            horizontal = 16.dp,
            vertical = 8.dp
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {

        // Keying by id ties each row's remembered swipe state to its download, not to its
        // position, so removing one item does not pass its swipe state to the next row. Ids must
        // be unique, because LazyColumn rejects duplicate keys.
        items(
            items = success.downloads,
            key = { it.id }
        ) { download ->

            SwipeableDownloadItem(
                downloadedMedia = download.download,
                onClick = ReceiverCallback(onAction, download, 0) as () -> Unit,
                onDelete = {
                    onAction(
                        OnDeleteDownloadClicked(download)
                    )
                },
            )
        }
    }
}

@Composable
private fun SwipeableDownloadItem(
    downloadedMedia: DownloadedMedia,
    onClick: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The threshold is half the total swipe distance. On a 360dp-wide row, releasing a slow drag
    // after 200dp settles at EndToStart and triggers deletion, while releasing at 150dp returns to
    // Settled.
    val dismissState = rememberSwipeToDismissBoxState(
        initialValue = SwipeToDismissBoxValue.Settled,
        positionalThreshold = { totalDistance ->
            totalDistance / 2
        }
    )

    // Reaching EndToStart asks to delete the download (its dialog confirms), and then snaps the row
    // back to Settled. Without the snap the row would stay swiped away.
    LaunchedEffect(dismissState.currentValue) {
        if (dismissState.currentValue == SwipeToDismissBoxValue.EndToStart) {
            onDelete()
            dismissState.snapTo(SwipeToDismissBoxValue.Settled)
        }
    }

    // The context is read once here and handed to DownloadedMediaItem, along with the same onClick
    // and onDelete that the swipe uses.
    val context = LocalContext.current

    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = {
            val isSwiping = dismissState.targetValue != SwipeToDismissBoxValue.Settled
            val color by animateColorAsState(
                targetValue = if (isSwiping) {
                    // The color follows targetValue rather than currentValue, so it turns
                    // successSolid800 while the drag is still heading toward EndToStart, before
                    // release. animateColorAsState fades between that and transparent instead of
                    // switching abruptly.
                    when (dismissState.targetValue) {
                        SwipeToDismissBoxValue.EndToStart -> MaterialTheme.colorScheme.extendedColors.successSolid800
                        else -> Color.Transparent
                    }
                } else {
                    Color.Transparent
                },
                label = "background_color"
            )

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = color,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(horizontal = 24.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                // The icon is composed only while the target is EndToStart, so the background box
                // is empty in every other state.
                when (dismissState.targetValue) {
                    SwipeToDismissBoxValue.EndToStart -> {
                        Icon(
                            painter = painterResource(R.drawable.ic_check),
                            tint = MaterialTheme.colorScheme.extendedColors.staticWhite,
                            contentDescription = stringResource(R.string.cta_done),
                            modifier = Modifier.size(24.dp)
                        )
                    }
                    else -> Unit
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        // Only end-to-start swipes are allowed.
        enableDismissFromStartToEnd = false,
        content = {
            DownloadedMediaItem(
                downloadedMedia = downloadedMedia,
                onClick = onClick,
                onDelete = onDelete,
                context = context,
            )
        }
    )
}
