package app.audio

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.audio.playback.AudioInfo
import app.audio.playback.DownloadMedia
import app.audio.playback.PlaybackAction
import app.audio.playback.SetupMediaSource
import app.content.model.Audio
import app.lesson2.LessonState
import app.lesson2.Message2
import app.lesson2.OnPremiumRequested
import app.lesson2.PrayerState
import app.lesson2.ScriptureState
import app.lesson2.SeekEvent
import app.lesson2.ShowRemoveDownloadPopup
import app.narrator.ChangePlaybackSpeedDestination
import app.navigation3.LocalNavController
import app.navigation3.rememberParentBackStackEntry
import app.ui.ModuleItem
import app.ui.PlaybackContent
import com.lanrilio.audio.AudioViewModel

/** The lesson audio as the player and the downloads read it: lesson, titles, duration and narrator in its metadata. */
fun Audio.toAudioInfo(lessonId: String, title: String, moduleTitle: String?): AudioInfo = AudioInfo(
    id, url, "", durationMs, title, moduleTitle.orEmpty(), appMediaFeature,
    mapOf(
        "lessonId" to lessonId, "title" to title, "moduleTitle" to moduleTitle.orEmpty(), "duration" to durationMs.toString(),
        "narrator" to narrator.name, "gender" to narrator.gender.value, "narratorDescription" to narrator.style,
        "lastUpdatedAt" to lastUpdateAt.toString(),
    ),
)

/**
 * The player of the current prayer or scripture: its audio goes to the shared [AudioViewModel] when it
 * changes (playing at once only in listening mode); play/pause and seeking go to [onAudioEvent], the speed tag opens the speed
 * picker, the download tag downloads the audio or asks to remove it, and the premium part sends the
 * narrator picker ([SeekEvent]) or the upsell ([OnPremiumRequested]) to the lesson.
 */
@Composable
fun LessonPlayer(state: LessonState, onEvent: (Message2) -> Unit, onAudioEvent: (PlaybackAction) -> Unit) {
    val (audio, moduleTitle, isAudioMode) = when (val activity = state.currentActivity) {
        is PrayerState -> Triple(activity.audioObject, activity.moduleTitle, activity.isAudioMode)
        is ScriptureState -> Triple(activity.audioObject, activity.moduleTitle, activity.isAudioMode)
        else -> return
    }
    if (audio == null) return
    val navController = LocalNavController.current
    val audioState by hiltViewModel<AudioViewModel>(rememberParentBackStackEntry()).uiState.collectAsState()
    // A lesson opened in listening mode plays at once (the first commit's setup hands isAudioMode on).
    LaunchedEffect(audio) { onAudioEvent(SetupMediaSource(audio.toAudioInfo(state.lessonId, state.title, moduleTitle), playWhenReady = isAudioMode)) }
    PlaybackContent(
        playbackContentType = ModuleItem.AUDIO_DEVOTIONAL,
        premiumListeningAccess = state.premiumListeningAccess,
        state = audioState,
        cover = {},
        handleAudioEvent = onAudioEvent,
        onPlaybackSpeedClicked = { ChangePlaybackSpeedDestination.navigate(navController) },
        onGetPremiumClicked = { onEvent(OnPremiumRequested) },
        onChangeNarratorClicked = { onEvent(SeekEvent) },
        onDownloadClicked = { audioState.audioInfo?.let { onAudioEvent(DownloadMedia(it.contentId)) } },
        onDeleteClicked = { audioState.audioInfo?.let { onEvent(ShowRemoveDownloadPopup(it.contentId)) } },
        modifier = Modifier.fillMaxWidth(),
    )
}
