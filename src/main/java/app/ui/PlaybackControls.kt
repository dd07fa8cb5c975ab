package app.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.audio.playback.PlaybackResources
import com.lanrilio.R

/** The player's step back and forward, as its 10-second icon shows. */
internal const val SEEK_STEP_MS = 10_000L

/** What the player plays: a lesson's devotional audio or the downloaded audios. */
enum class ModuleItem { AUDIO_DEVOTIONAL, AUDIO_DOWNLOADED }

/** The player's seek and play buttons. */
object ScriptureComponents {
    @Composable
    fun backwardButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
        IconButton(onClick = onClick, modifier = modifier) { Icon(painterResource(R.drawable.ic_player_backward), null) }
    }

    @Composable
    fun forwardButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
        IconButton(onClick = onClick, modifier = modifier) { Icon(painterResource(R.drawable.ic_player_forward), null) }
    }

    /** Play or pause as [isPlaying] changes, crossfaded. */
    @Composable
    fun animatedPlayerButton(isPlaying: Boolean, icon: @Composable (Boolean) -> Unit) {
        Crossfade(isPlaying, label = "player") { icon(it) }
    }
}

/** The icons of the player and its download tag. */
object GarbeRioContent {
    private val playPause: @Composable (Boolean) -> Unit = { playing ->
        Icon(
            painterResource(if (playing) R.drawable.ic_player_pause else R.drawable.ic_player_play),
            stringResource(if (playing) R.string.action_pause else R.string.action_play),
            tint = Color.White,
        )
    }
    val devotionalPlayerIcon = playPause
    val downloadedPlayerIcon = playPause
    val downloadIcon: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_download), null) }
    val downloadingIcon: @Composable () -> Unit = { CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp) }
    val downloadedIcon: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_check), null) }
    val previousIcon: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_media_next), null, Modifier.rotate(180f)) }
    val nextIcon: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_media_next), null) }
}

/** The narrator tag's wave: moving while the audio plays. */
@Composable
fun narratorIcon(isPlaying: Boolean) {
    Icon(painterResource(if (isPlaying) R.drawable.audio_wave else R.drawable.ic_audio_wave_static), null, Modifier.size(16.dp))
}

/** The icon of this playback speed, which opens the speed picker. */
@Composable
fun PlaybackResources.speedIcon(modifier: Modifier = Modifier) {
    Icon(painterResource(icon), label, modifier)
}
