/*
 * Shows the downloads player: a top bar with a back arrow and the downloads title, then the
 * current audio's title and subtitle and a row of five control buttons. Nothing here holds
 * playback state; every icon and text comes from audioUiState. The skip and play buttons send
 * PlaybackAction objects through onAudioEvent, while the back, speed and narrator buttons call
 * their own callbacks.
 */
package app.downloads2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import app.audio.playback.AudioState
import app.audio.playback.PlaybackAction
import app.audio.playback.TapEvent
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import com.lanrilio.R
import playback.CardContentLambda
import playback.SkipNext

/**
 * The player of the downloaded audios: the current title, play/pause and previous/next, the
 * narrator ([onItemClick]) and speed ([onCloseDialog]) buttons.
 */
@Composable
fun DownloadsPlaybackContent(
    audioUiState: AudioState,
    onBackClick: () -> Unit,
    onAudioEvent: (PlaybackAction) -> Unit,
    onItemClick: () -> Unit,
    onCloseDialog: () -> Unit,
) {
    // Read once and shared by the top bar and the body texts.
    val colors = MaterialTheme.colorScheme.extendedColors
    AppScaffold(
        topBar = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBackClick) { Icon(painterResource(R.drawable.ic_arrow_left), null) }
                Text(
                    text = stringResource(R.string.profile_screen_downloads_item),
                    color = colors.foregroundPrimary,
                    style = MaterialTheme.typography.extendedTypography.titleMedium,
                )
            }
        },
    ) {
        // When audioInfo is null, both text lines render as empty strings.
        val audioInfo = audioUiState.audioInfo
        Text(
            text = audioInfo?.title ?: "",
            color = colors.foregroundPrimary,
            style = MaterialTheme.typography.extendedTypography.titleLarge,
            modifier = Modifier.padding(16.dp),
        )
        Text(text = audioInfo?.subTitle ?: "", color = colors.foregroundSecondary, modifier = Modifier.padding(horizontal = 16.dp))
        // SpaceEvenly gives the five buttons equal gaps, including before the first and after the
        // last.
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) {
            IconButton(onClick = onCloseDialog) { Icon(painterResource(R.drawable.ic_player_speed), null) }
            IconButton(onClick = { onAudioEvent(CardContentLambda) }) { Icon(painterResource(R.drawable.ic_player_backward), null) }
            // TapEvent is sent whichever icon is shown; the icon follows playbackParams.isPlaying,
            // so while playing it shows pause and flips only after a new audioUiState arrives.
            IconButton(onClick = { onAudioEvent(TapEvent) }) {
                Icon(
                    painterResource(if (audioUiState.playbackParams.isPlaying) R.drawable.ic_player_pause else R.drawable.ic_player_play),
                    null,
                )
            }
            IconButton(onClick = { onAudioEvent(SkipNext) }) { Icon(painterResource(R.drawable.ic_player_forward), null) }
            IconButton(onClick = onItemClick) { Icon(painterResource(R.drawable.audio_wave), null) }
        }
    }
}
