package app.prayer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lanrilio.R

import app.audio.playback.AudioInfo
import app.prayer.EventCallback
import app.ui.player.SmallPlayerBar
import widget.buttons.ButtonPrimary
import widget.buttons.TextItem
import content.ButtonContent

/**
 * Builds the content for a column within the prayer details screen.
 *
 * It includes:
 * - A full-size box layout.
 * - A background.
 * - A vertical pager for navigating through prayer notes.
 * - A column aligned to the bottom center that, for inbox and pray-for-all content, holds an optional small player bar and the amen button.
 *
 * @param nestedScrollConnection Nested scroll connection attached to the pager.
 * @param uiState The current state of the prayer details, including its display flags.
 * @param pagerState The state of the vertical pager, managing the current page and scrolling behavior.
 * @param prayerNotes A list of prayer notes to be displayed.
 * @param selectedContent The currently selected content slot.
 * @param audioInfo Information about the audio player, including the loaded track, if any.
 * @param onPrayClick Event callback for when the "Amen" button is clicked.
 * @param itemClickConsumer Event callback handed to the small player bar.
 */
fun prayerDetailsColumnContent(
    nestedScrollConnection: EndOfPageSwipeConnection,
    uiState: PrayerDetailsState,
    pagerState: PagerState,
    prayerNotes: List<PrayerNote>,
    selectedContent: ContentSlot?,
    audioInfo: AudioInfo,
    onPrayClick: (PrayerDetailsEvent) -> Unit,
    itemClickConsumer: EventCallback,
): @Composable ColumnScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxSize()) {

        // Drawn first so that it stays behind the pager and the bottom controls.
        CloudsBackground(
            modifier = Modifier.fillMaxSize().statusBarsPadding(),
        )

        // One extra page is composed on each side so that neighbours are ready while swiping.
        // Releasing a drag past 30% of a page snaps to the next page. Swiping is locked while any
        // overlay or the completed screen is shown. The page count in pagerState must not exceed
        // prayerNotes.size, or get throws. Note ids must be unique, because duplicate pager keys
        // fail.
        VerticalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize().nestedScroll(nestedScrollConnection),
            beyondViewportPageCount = 1,
            flingBehavior = PagerDefaults.flingBehavior(
                state = pagerState,
                snapPositionalThreshold = 0.3f,
            ),
            userScrollEnabled = !uiState.showAmenOverlay && !uiState.showGuideOverlay && !uiState.showCompletedScreen,
            key = { prayerNotes.get(it).id }, // Use prayer note ID as the key
        ) { pageIndex ->
            val prayerNote = prayerNotes.get(pageIndex)

            PrayerNoteVp(
                prayerNote = prayerNote,
            )
        }

        // Declared last, so it overlays the pager at the bottom. The 20dp bottom padding is added
        // on top of the navigation bar inset.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .navigationBarsPadding()
                .padding(
                    bottom = 20.dp,
                ),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Own prayers and a missing selection get no bottom controls. Inbox and pray-for-all
            // items get the player bar and the amen button, spaced 20dp apart.
            when (selectedContent) {
                is OwnPrayer, null -> {
                }

                is InboxPrayer,
                is PrayForAllItem,
                    -> {
                    // The player bar appears only while a track is loaded.
                    audioInfo.track?.let { track ->
                        SmallPlayerBar(
                            stringResource(R.string.prayer_music),
                            audioInfo,
                            track.imageUrl,
                            itemClickConsumer,
                        )
                    }

                    // While the amen request is processing, the button shows loading content in
                    // place of its label. Whether it is enabled depends on the selected content
                    // alone.
                    ButtonPrimary(
                        onClick = { onPrayClick(PrayerDetailsEvent.AmenClicked) },
                        text = if (uiState.isAmenProcessing) ButtonContent.Loading else TextItem(stringResource(R.string.cta_amen)),
                        enabled = !selectedContent.isDisabled(),
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}
