/*
 * Builds the suspend actions behind specific view model events. These are a completion wrapper
 * that commits a transaction's queued changes on success, an optimistic like toggle for videos
 * that rolls back when the request fails, and a journey start-up that stores premium access before
 * loading data.
 */
package app.mvi

import ui.bible_stories.video.BibleStoriesVideoState
import ui.bible_stories.video.ToggleLike
import ui.bible_stories.video.VideoEvent
import ui.bible_stories.video.VideoUiEvent
import com.lanrilio.ui.bible_stories.video.BibleStoriesVideoViewModel
import app.journey.NewJourneyState
import app.journey.ScreenState
import com.lanrilio.ui.journey.new_journey.NewJourneyViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the caller's completion handler, then applies the queued changes when the transaction succeeded.
 */
internal fun <S : UiState, E : UiEvent, F : NavEvent> flushingCompletion(
    onComplete: (suspend (ModificationScope<S, E, F>, Boolean) -> Unit)?,
    transaction: TransactionScope<S, E, F>,
): suspend (ModificationScope<S, E, F>, Boolean) -> Unit = { scope, success ->
    onComplete?.invoke(scope, success)
    if (success) {
        // On failure the queued changes are never applied, so the stored state keeps its earlier
        // value.
        transaction.flushPending()
    }
}

internal fun toggleLikeAction(
    event: VideoEvent,
    viewModel: BibleStoriesVideoViewModel,
): suspend ModificationScope<BibleStoriesVideoState, VideoEvent, VideoUiEvent>.(CoroutineScope) -> Unit = {
    val toggle = event as ToggleLike
    val liked = (state as BibleStoriesVideoState).likedVideoIds.contains(toggle.videoId)
    modify { current ->
        val videoState = current as BibleStoriesVideoState
        // The like status read before this edit decides the new set, the analytics event name and
        // the request value. Example: with likedVideoIds {7}, toggling 7 gives liked true, so 7 is
        // removed, the event is bible_story_dislike and the use case receives false.
        videoState.copy(
            likedVideoIds = if (liked) videoState.likedVideoIds - toggle.videoId else videoState.likedVideoIds + toggle.videoId
        )
    }
    val video = (state as BibleStoriesVideoState).videos.firstOrNull { it.id == toggle.videoId }
    viewModel.analyticsTracker.track(
        if (liked) "bible_story_dislike" else "bible_story_like",
        mapOf(
            "video_id" to toggle.videoId,
            "video_title" to video?.title,
            "video_url" to video?.url,
        ),
    )
    runCatching { viewModel.likeCyveVexUseCase(toggle.videoId, !liked) }
        .onFailure {
            // Restore the previous like state when the request fails
            modify { current ->
                val videoState = current as BibleStoriesVideoState
                // Reverses the earlier edit: an id that was removed is added back, and an id that
                // was added is removed.
                videoState.copy(
                    likedVideoIds = if (liked) videoState.likedVideoIds + toggle.videoId else videoState.likedVideoIds - toggle.videoId
                )
            }
        }
}

internal fun journeyInitAction(
    viewModel: NewJourneyViewModel,
    loadFromScratch: Boolean,
): suspend TransactionScope<NewJourneyState, app.journey.UiEvent, ScreenState>.(CoroutineScope) -> Unit = {
    val access = viewModel.getPremiumListeningAccess()
    modify { current -> (current as NewJourneyState).copy(premiumListeningAccess = access) }
    runCatching { viewModel.loadJourneyData(this, loadFromScratch) }
        .onFailure { error -> viewModel.handleInitError(this, error) }
}
