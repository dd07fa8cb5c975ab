/*
 * Drives playback of downloaded media. At construction it decodes the DownloadsPlaybackArgs stored
 * under "args", then fills the state with the groups, all their media flattened in group order,
 * and the start index. Events post navigation effects, either to a narrator picker built from the
 * narrator metadata of the group holding a given media id or to the playback speed destination.
 * Because args is declared before the init block, it is decoded before InitPlaylist is handled.
 */
package com.lanrilio.ui.profile.downloads.playback

import androidx.lifecycle.SavedStateHandle
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.core.navigation.KotlinSerializer
import dagger.hilt.android.lifecycle.HiltViewModel
import downloadplayback.ChangeSpeedClicked
import downloadplayback.InitPlaylist
import downloadplayback.NavEffect
import downloadplayback.PlaybackEvent
import downloadplayback.PlaybackState
import downloadplayback.ShowNarratorPicker
import javax.inject.Inject
import kotlinx.coroutines.Job
import app.download.DownloadsPlaybackArgs
import app.mvi.ModificationScope
import voice.Gender
import app.content.model.Narrator
import app.narrator.ChangePlaybackSpeedDestination
import app.narrator.NarratorPickerArgs
import app.narrator.NarratorPickerDestination
import narratorusecase.GetNarratorFlowUseCase
import navargs.decodeArguments as decodeArgs

@HiltViewModel
class DownloadsPlaybackViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @JvmField val getNarratorFlowUseCase: GetNarratorFlowUseCase,
) : MviViewModel<PlaybackState, PlaybackEvent, NavEffect>(
    PlaybackState(emptyList(), emptyList(), 0)
) {
    val args: DownloadsPlaybackArgs = run {
        val serializer = KotlinSerializer(DownloadsPlaybackArgs.serializer())
        val encodedArgs = savedStateHandle.get<String>("args")
            ?: throw IllegalStateException("arguments not found for key: args")
        decodeArgs(encodedArgs, serializer)
    }

    init {
        handleEvent(InitPlaylist)
    }

    override fun ModificationScope<PlaybackState, PlaybackEvent, NavEffect>.handleEvent() {
        when (val action = event) {
            is InitPlaylist -> initPlaylist()
            is ShowNarratorPicker -> showNarratorPicker(action.contentId)
            is ChangeSpeedClicked -> navigateToChangePlaybackSpeed()
        }
    }

    private fun ModificationScope<PlaybackState, PlaybackEvent, NavEffect>.showNarratorPicker(contentId: String) {
        val groups = currentState.downloads
        // The request is dropped if downloads is still empty, or if no media matches the id.
        val group = groups.firstOrNull { g -> g.medias.any { it.mediaId == contentId } } ?: return

        // Media that share a narrator collapse into one entry, which keeps the first one's gender
        // and style.
        val available = group.medias
            .mapNotNull { media ->
                val narratorId = media.metadata["narrator"] ?: return@mapNotNull null
                // A missing or unknown gender value falls back to Male.
                val genderValue = media.metadata["gender"] as String?
                val gender = genderValue?.let { value ->
                    Gender.values().firstOrNull { it.value == value }
                } ?: Gender.Male
                Narrator(
                    name = narratorId,
                    gender = gender,
                    style = media.metadata["narratorDescription"] as String? ?: ""
                )
            }
            .distinctBy { n -> n.name }

        // The picker is only offered when more than one distinct narrator is available.
        if (available.size <= 1) return
        val selectedId = group.mainMedia.metadata["narrator"]
        // The main media's narrator is preselected. If it is not in the list, for example because
        // it has no narrator metadata, the first narrator is chosen.
        val selected = available.firstOrNull { n -> n.name == selectedId } ?: available.first()
        postUiEffect(NavEffect {
            NarratorPickerDestination.navigateTyped(it, NarratorPickerArgs(available, selected))
        })
    }

    private fun ModificationScope<PlaybackState, PlaybackEvent, NavEffect>.navigateToChangePlaybackSpeed() {
        postUiEffect(NavEffect {
            ChangePlaybackSpeedDestination.navigate(it)
        })
    }

    private fun ModificationScope<PlaybackState, PlaybackEvent, NavEffect>.initPlaylist(): Job =
        runCoroutine {
            changeState {
                // Media are flattened group by group, so groups [[a, b], [c]] give [a, b, c]. The
                // startIndex stays an index into the groups, as it was sent from the downloads
                // list.
                PlaybackState(
                    args.downloads,
                    args.downloads.flatMap { it.medias },
                    args.startIndex
                )
            }
        }
}
