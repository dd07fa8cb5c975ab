/*
 * Renders an audio player screen from an AudioState snapshot: a cover slot, title and subtitle, a
 * seek bar with the remaining time, a row of transport controls, and a premium area below them.
 * None of these composables hold state of their own. Seeking and play/pause go out through
 * handleAudioEvent as SeekTo or TapEvent, and every other tap goes to a plain callback. The
 * ModuleItem content type is checked twice, once to pick the controller row and once to pick the
 * premium row, and the two rows are designed as a pair. The premium row is shown only when access
 * is GRANTED and a narrator is set; under DISABLED it becomes a get-premium badge.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.audio.playback.AudioDownloadState
import app.audio.playback.PlaybackAction
import app.audio.playback.SeekTo
import app.audio.playback.TapEvent
import app.audio.playback.AudioState
import app.audio.playback.PlaybackResources
import app.content.model.Narrator
import app.experiments.PremiumListeningAccess
import app.flow2.debouncedClickable
import app.flow2.toTextStyle
import app.text.LockedScaleTextMaxScale
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.tag.GradientVertical
import app.ui.tag.OutlinedTagStyle
import app.ui.tag.SurfaceTagStyle
import app.ui.tag.Tag
import app.ui.tag.TagSize
import app.ui.widget.WavingSeekBar
import com.lanrilio.R

/**
 * Shows a single large tag whose text, icon, style and tap action follow the download state.
 * Initial starts a download, and Downloaded is outlined and deletes the file. Loading has no click
 * handler, so taps are ignored while a download runs, and it has no maxLines limit like the other
 * two.
 */
@Composable
fun DownloadButton(
    downloadState: AudioDownloadState,
    onDownloadClick: () -> Unit,
    onDeleteClick: () -> Unit,
    modifier: Modifier,
) {
    when (downloadState) {
        AudioDownloadState.Initial -> {
            Tag(
                text = stringResource(R.string.download_button),
                size = TagSize.ExtraLarge,
                maxLines = 1,
                trailingIcon = GarbeRioContent.downloadIcon,
                style = SurfaceTagStyle,
                modifier = modifier.debouncedClickable(onClick = onDownloadClick),
            )
        }

        AudioDownloadState.Loading -> {
            Tag(
                text = stringResource(R.string.download_button),
                size = TagSize.ExtraLarge,
                leadingIcon = GarbeRioContent.downloadingIcon,
                style = SurfaceTagStyle,
                modifier = modifier,
            )
        }

        AudioDownloadState.Downloaded -> {
            Tag(
                text = stringResource(R.string.audio_state_downloaded),
                size = TagSize.ExtraLarge,
                maxLines = 1,
                trailingIcon = GarbeRioContent.downloadedIcon,
                style = OutlinedTagStyle,
                modifier = modifier.debouncedClickable(onClick = onDeleteClick),
            )
        }
    }
}

/**
 * Stacks the player top to bottom. Title and subtitle fall back to empty text when audioInfo is
 * null, so the layout keeps its shape before metadata arrives. onPreviousClicked and onNextClicked
 * default to null, which disables those buttons in the downloaded controller.
 */
@Composable
fun PlaybackContent(
	playbackContentType: ModuleItem,
    premiumListeningAccess: PremiumListeningAccess,
	state: AudioState,
    cover: @Composable () -> Unit,
    handleAudioEvent: (PlaybackAction) -> Unit,
    onPlaybackSpeedClicked: () -> Unit,
    onGetPremiumClicked: () -> Unit,
    onChangeNarratorClicked: () -> Unit,
    onDownloadClicked: () -> Unit = {},
    onDeleteClicked: () -> Unit = {},
    modifier: Modifier,
    onPreviousClicked: (() -> Unit)? = null,
    onNextClicked: (() -> Unit)? = null,
){

    val audioInfo = state.audioInfo
    val playbackParams = state.playbackParams
    // Null audioInfo yields an empty title rather than skipping the text, so the rows below do not
    // shift when metadata loads.
    val title = audioInfo?.title ?: ""
    val extended = MaterialTheme.colorScheme.extendedColors
    val typography = MaterialTheme.typography.extendedTypography

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        cover()
        LockedScaleTextMaxScale(
            text = title,
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .fillMaxWidth(),
            style = typography.titleLarge,
            color = extended.foregroundPrimary,
        )
        LockedScaleTextMaxScale(
            text = audioInfo?.subTitle ?: "",
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .fillMaxWidth(),
            style = typography.caption.toTextStyle(),
            color = extended.foregroundSecondary,
        )

        val duration = playbackParams.duration
        val playingTime = playbackParams.currentPosition
        // Remaining time uses integer division, so it is truncated to whole seconds. For example,
        // duration 185500 ms at position 60000 ms gives 125 s, which becomes 2 min and 5 s and
        // displays as "02" and "05".
        val timeSecondsLeft = (duration - playingTime) / 1000
        val timeMinutesLeft: Long = timeSecondsLeft / 60
        val timeSecondsOver: Long = timeSecondsLeft % 60
        // padStart only pads to two characters and never truncates, so 125 minutes still shows as
        // "125".
        val minutesLeft = timeMinutesLeft.toString().padStart(2, '0')
        val secondsLeft = timeSecondsOver.toString().padStart(2, '0')

        // The bar only reports the chosen position. The new position comes back through a SeekTo
        // action and the next AudioState, not from local state.
        WavingSeekBar(
            position = playbackParams.currentPosition,
            duration = playbackParams.duration,
            onPositionChange = { handleAudioEvent(SeekTo(it)) },
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth(),
        )
        Text(
            text = stringResource(
                R.string.listening_mode_player_time_left,
                minutesLeft,
                secondsLeft
            ),
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            color = extended.foregroundSecondary,
            textAlign = TextAlign.Center,
            style = typography.bodyMedium.toTextStyle()
        )

        PlaybackController(
        	state = state,
            contentType = playbackContentType,
            modifier = Modifier
                .padding(start = 8.dp, top = 24.dp, end = 8.dp)
                .fillMaxWidth(),
            onPlaybackSpeedClicked = onPlaybackSpeedClicked,
            handleAudioEvent = handleAudioEvent,
            onPreviousClicked = onPreviousClicked,
            onNextClicked = onNextClicked,
        )
        // Narrow screens (below 360dp wide) get a 16dp gap above the premium area, and all others
        // get 48dp.
        Spacer(modifier = Modifier.size(if (LocalConfiguration.current.screenWidthDp < 360) 16.dp else 48.dp))
        when (premiumListeningAccess) {
            PremiumListeningAccess.GRANTED -> {
                // With access granted but no narrator, nothing is drawn in this slot. The speed
                // tag is built from the current playbackSpeed through PlaybackResources.fromValue.
                audioInfo?.narrator?.let { narrator ->
                    PremiumAudioFeature(
                        resources = PlaybackResources.fromValue(playbackParams.playbackSpeed),
                        isPlaying = playbackParams.isPlaying,
                        contentType = playbackContentType,
                        narrator = narrator,
                        offlineMediaState = state.offlineMediaState,
                        onDeleteClicked = onDeleteClicked,
                        onDownloadClicked = onDownloadClicked,
                        onChangeNarratorClicked = onChangeNarratorClicked,
                        modifier = Modifier.fillMaxWidth(),
                        onPlaybackSpeedClicked = onPlaybackSpeedClicked,
                    )
                }
            }

            PremiumListeningAccess.DISABLED -> {
                // The promo badge is clickable only through debouncedClickable, so quick repeated
                // taps are collapsed before onGetPremiumClicked runs.
                Tag(
                    style = GradientVertical(
                        colors = listOf(
                            Color(0xFF1463FF),
                            Color(0xFF78C7EA),
                        )
                    ),
                    text = stringResource(R.string.audio_premium_promo_badge_get_premium),
                    size = TagSize.ExtraLarge,
                    modifier = Modifier.debouncedClickable(onClick = onGetPremiumClicked),
                )
            }
        }

    }
}


/**
 * Forwards only the callbacks each variant uses. onPlaybackSpeedClicked is dropped for
 * AUDIO_DOWNLOADED, and onPreviousClicked and onNextClicked are dropped for AUDIO_DEVOTIONAL.
 */
@Composable
fun PlaybackController(
    state: AudioState,
    contentType: ModuleItem,
    onPlaybackSpeedClicked: () -> Unit,
    handleAudioEvent: (PlaybackAction) -> Unit,
    onPreviousClicked: (() -> Unit)?,
    onNextClicked: (() -> Unit)?,
    modifier: Modifier,
) {
    // The devotional controller gets the speed button and has no previous or next buttons. The
    // downloaded controller has previous and next instead. Its speed button only appears in
    // PremiumAudioFeatureDownloaded, which is shown only under GRANTED access when a narrator
    // is set.
    when(contentType){
        ModuleItem.AUDIO_DEVOTIONAL -> PlaybackControllerDevotional(
            state = state,
            handleAudioEvent = handleAudioEvent,
            modifier = modifier,
            onPlaybackSpeedClicked = onPlaybackSpeedClicked,
        )
        ModuleItem.AUDIO_DOWNLOADED -> {
            PlaybackControllerDownloaded(
                state = state,
                handleAudioEvent = handleAudioEvent,
                modifier = modifier,
                onNextClicked = onNextClicked,
                onPreviousClicked = onPreviousClicked,
            )
        }
    }
}



/**
 * Lays out speed button, skip back, a 64dp round play/pause, and skip forward. The weighted
 * spacers and boxes split the free width evenly, so the three center controls stay grouped and the
 * side spacers absorb extra space.
 */
@Composable
fun PlaybackControllerDevotional(
    state: AudioState,
    handleAudioEvent: (PlaybackAction) -> Unit,
    modifier: Modifier = Modifier,
    onPlaybackSpeedClicked: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        IconButton(
            onPlaybackSpeedClicked
        ) {
            // The icon comes from the PlaybackResources matching the current speed value, so it
            // changes whenever playbackSpeed changes in the state.
            with(PlaybackResources.fromValue(state.playbackParams.playbackSpeed)) {
                speedIcon()
            }
        }

        Spacer(modifier = Modifier.weight(1f))
        Box(
            contentAlignment = Alignment.CenterStart,
            modifier = Modifier.weight(1f)
        ) {
           ScriptureComponents.backwardButton(
                onClick = { handleAudioEvent(SeekTo(state.playbackParams.currentPosition - SEEK_STEP_MS)) },
            )
        }
        Spacer(modifier = Modifier.size(24.dp))
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(size = 64.dp)
                .background(color = MaterialTheme.colorScheme.extendedColors.staticBrand, shape = CircleShape)
                .clip(CircleShape)
                .debouncedClickable(onClick = { handleAudioEvent(TapEvent) })
        ){
            ScriptureComponents.animatedPlayerButton(
                isPlaying = state.playbackParams.isPlaying,
                GarbeRioContent.devotionalPlayerIcon,
            )
        }
        Spacer(modifier = Modifier.size(24.dp))
         Box(
            contentAlignment = Alignment.CenterEnd,
            modifier = Modifier.weight(1f)
        ) {
            ScriptureComponents.forwardButton(
                onClick = { handleAudioEvent(SeekTo(state.playbackParams.currentPosition + SEEK_STEP_MS)) },
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        // This fixed 48dp spacer on the right balances the speed IconButton on the left, keeping
        // the center group near the middle of the row.
        Spacer(modifier = Modifier.size(48.dp))
    }
}

/**
 * Same center group as the devotional controller, flanked by previous and next buttons instead of
 * a speed button. The speed control for this content type lives in PremiumAudioFeatureDownloaded.
 */
@Composable
fun PlaybackControllerDownloaded(
    state: AudioState,
    handleAudioEvent: (PlaybackAction) -> Unit,
    onNextClicked: (() -> Unit)?,
    onPreviousClicked: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {


        // A null callback disables the button. The disabled content color is the secondary
        // foreground at 0.38 alpha, so it stays visible but dimmed. The safe-call in onClick means
        // a click can never throw even if enabled were bypassed.
        IconButton(
            onClick = { onPreviousClicked?.invoke() },
            enabled = onPreviousClicked != null,
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = Color.Transparent,
                contentColor = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                disabledContentColor = MaterialTheme.colorScheme.extendedColors.foregroundSecondary.copy(alpha = 0.38f)
            ),
            content = GarbeRioContent.previousIcon
        )

        Spacer(modifier = Modifier.weight(1f))
        Box(
            contentAlignment = Alignment.CenterStart,
            modifier = Modifier.weight(1f)
        ) {
            ScriptureComponents.backwardButton(
                onClick = { handleAudioEvent(SeekTo(state.playbackParams.currentPosition - SEEK_STEP_MS)) },
            )
        }
        Spacer(modifier = Modifier.size(24.dp))
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(size = 64.dp)
                .background(color = MaterialTheme.colorScheme.extendedColors.staticBrand, shape = CircleShape)
                .clip(CircleShape)
                .debouncedClickable(onClick = { handleAudioEvent(TapEvent) })
        ){
            ScriptureComponents.animatedPlayerButton(
                isPlaying = state.playbackParams.isPlaying,
                GarbeRioContent.downloadedPlayerIcon,
            )
        }
        Spacer(modifier = Modifier.size(24.dp))
        Box(
            contentAlignment = Alignment.CenterEnd,
            modifier = Modifier.weight(1f)
        ) {
            ScriptureComponents.forwardButton(
                onClick = { handleAudioEvent(SeekTo(state.playbackParams.currentPosition + SEEK_STEP_MS)) },
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        // Mirrors the previous button so the row stays symmetric whether either neighbour exists.
        IconButton(
            onClick = { onNextClicked?.invoke() },
            enabled = onNextClicked != null,
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = Color.Transparent,
                contentColor = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                disabledContentColor = MaterialTheme.colorScheme.extendedColors.foregroundSecondary.copy(alpha = 0.38f)
            ),
            content = GarbeRioContent.nextIcon
        )
    }
}

/**
 * Picks the premium row matching the controller above. The devotional row uses the offline state
 * and download/delete callbacks but ignores the speed resources. The downloaded row uses speed but
 * ignores the download arguments.
 */
@Composable
fun PremiumAudioFeature(
    resources: PlaybackResources,
    isPlaying: Boolean,
	contentType: ModuleItem,
    narrator: Narrator,
    offlineMediaState: AudioDownloadState,
    onDeleteClicked: () -> Unit,
    onDownloadClicked: () -> Unit,
    onChangeNarratorClicked: () -> Unit,
    modifier: Modifier,
    onPlaybackSpeedClicked: () -> Unit,
){
    when(contentType){
        ModuleItem.AUDIO_DEVOTIONAL -> PremiumAudioFeatureDevotional(
            modifier = modifier,
            narrator = narrator,
            isPlaying = isPlaying,
            offlineMediaState = offlineMediaState,
            onDeleteClicked = onDeleteClicked,
            onDownloadClicked = onDownloadClicked,
            onChangeNarratorClicked = onChangeNarratorClicked,
        )
        ModuleItem.AUDIO_DOWNLOADED  -> PremiumAudioFeatureDownloaded(
            modifier = modifier,
            narrator = narrator,
            isPlaying = isPlaying,
            resources = resources,
            onChangeNarratorClicked = onChangeNarratorClicked,
            onPlaybackSpeedClicked = onPlaybackSpeedClicked,
        )
    }
}


@Composable
fun PremiumAudioFeatureDevotional(
    narrator: Narrator,
    isPlaying: Boolean,
    offlineMediaState: AudioDownloadState,
    onDeleteClicked: () -> Unit,
    onDownloadClicked: () -> Unit,
    onChangeNarratorClicked: () -> Unit,
    modifier: Modifier
) {
    // The side spacers (weight 0.11 each) and the two tags (weight 1 each) share the width left
    // after the 16dp gap. For example, a 360dp row leaves 344dp: each tag gets 344/2.22 ≈ 155dp
    // and each margin ≈ 17dp, so both tags are always equal width.
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        Spacer(modifier = Modifier.weight(0.11f))
        DownloadButton(
            downloadState = offlineMediaState,
            onDownloadClick = onDownloadClicked,
            onDeleteClick = onDeleteClicked,
            modifier = Modifier.weight(1f),
        )
        Spacer(modifier = Modifier.size(16.dp))
        Tag(
            text = narrator.name,
            size = TagSize.ExtraLarge,
            trailingIcon = { narratorIcon(isPlaying = isPlaying) },
            modifier = Modifier.weight(1f).debouncedClickable(onClick = onChangeNarratorClicked),
            style = SurfaceTagStyle
        )
        Spacer(modifier = Modifier.weight(0.11f))
    }
}

@Composable
fun PremiumAudioFeatureDownloaded(
    narrator: Narrator,
    isPlaying: Boolean,
    resources: PlaybackResources,
    onChangeNarratorClicked: () -> Unit,
    onPlaybackSpeedClicked: () -> Unit,
    modifier: Modifier
) {
    // SpaceBetween with three children puts the speed button at the left edge, the narrator tag in
    // the middle and the 48dp spacer at the right. Without the spacer, the tag would be pushed to
    // the right edge. The 16dp padding is applied outside the caller's modifier chain.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        modifier = modifier.padding(16.dp)
    ) {
        IconButton(
            onPlaybackSpeedClicked
        ){
            with(resources) {
                // The speed icon is fixed at 24dp here, while the devotional controller leaves
                // speedIcon at its own default size.
                speedIcon(
                    modifier = Modifier.size(24.dp)
                )
            }
        }
        Tag(
            text = narrator.name,
            size = TagSize.ExtraLarge,
            trailingIcon = { narratorIcon(isPlaying = isPlaying) },
            style = SurfaceTagStyle,
            modifier = Modifier.debouncedClickable(onClick = onChangeNarratorClicked),
        )

       Spacer(modifier = Modifier.size(48.dp))
    }
}
