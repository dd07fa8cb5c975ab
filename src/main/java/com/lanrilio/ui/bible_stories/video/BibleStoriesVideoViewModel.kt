package com.lanrilio.ui.bible_stories.video

import app.analytics3.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.core.navigation.KotlinSerializer
import dagger.hilt.android.lifecycle.HiltViewModel
import app.mvi.ModificationScope
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import navargs.decodeArguments
import routing.navigateTo
import bible.story.model.CyveVexCategory
import storyusecase.GetAvailableCyveVexCategoryUseCase
import storyusecase.IsBibleCategoryCompletedUseCase
import storyusecase.IsUserSendBibleStoriesFeedbackUseCase
import storyusecase.LikeCyveVexUseCase
import storyusecase.MarkAsCompletedBibleStoriesCategoryUseCase
import storyusecase.MarkAsSeenCyveVexUseCase
import storyusecase.MarkAsShowedRateBibleStoriesScreenUseCase
import storyusecase.MarkCyveVexTutorialAsCompletedUseCase
import storyusecase.ShouldShowBibleStoriesTutorialUseCase
import storyusecase.ShouldShowRateBibleStoriesScreenUseCase
import storyvideo.BibleStoriesVideoArgs
import ui.bible_stories.video.BibleStoriesVideoState
import ui.bible_stories.video.InitEvent
import ui.bible_stories.video.MarkAsCompletedEvent
import storyvideo.NavigateUiEvent
import ui.bible_stories.video.OnBackPressedEvent
import ui.bible_stories.video.OnPageChangedEvent
import ui.bible_stories.video.OnVideoFullyWatchedEvent
import ui.bible_stories.video.OnVideoSpeedChanged
import ui.bible_stories.video.OnVideoSpeedClickedEvent
import ui.bible_stories.video.SwipeAfterLastVideoEvent
import ui.bible_stories.video.ToggleLike
import ui.bible_stories.video.TogglePlayPauseEvent
import ui.bible_stories.video.UpdatedTutorialVisibilityEvent
import ui.bible_stories.video.VideoEvent
import ui.bible_stories.video.VideoUiEvent
import app.ui.util.PlaybackSpeed
import videospeed.VideoSpeedDestination

/**
 * Player state comes from the "args" saved-state entry, and the events below change that state.
 */
@HiltViewModel
class BibleStoriesVideoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    shouldShowBibleStoriesTutorialUseCase: ShouldShowBibleStoriesTutorialUseCase,
    val analyticsTracker: AnalyticsTracker,
    val markTutorialAsCompletedUseCase: MarkCyveVexTutorialAsCompletedUseCase,
    val likeCyveVexUseCase: LikeCyveVexUseCase,
    val shouldShowRateBibleStoriesScreenUseCase: ShouldShowRateBibleStoriesScreenUseCase,
    val markAsShowedRateBibleStoriesScreenUseCase: MarkAsShowedRateBibleStoriesScreenUseCase,
    val markAsCompletedBibleStoriesCategoryUseCase: MarkAsCompletedBibleStoriesCategoryUseCase,
    val isUserSendBibleStoriesFeedbackUseCase: IsUserSendBibleStoriesFeedbackUseCase,
    val markAsSeenCyveVexUseCase: MarkAsSeenCyveVexUseCase,
    val isBibleCategoryCompletedUseCase: IsBibleCategoryCompletedUseCase,
    val getAvailableCyveVexCategoryUseCase: GetAvailableCyveVexCategoryUseCase,
) : MviViewModel<BibleStoriesVideoState, VideoEvent, VideoUiEvent>(
    getInitialState(savedStateHandle.extractArguments())
) {
    /**
     * The same "args" entry is decoded again here, separately from the decode in the constructor
     * call that builds the initial state.
     */
    val args = savedStateHandle.extractArguments()

    var nextCategoryDeferred: Deferred<CyveVexCategory?>? = null

    init {
        // InitEvent is handled before the tutorial flow or the category prefetch starts.
        handleEvent(InitEvent)

        // Every emission of the flow becomes an UpdatedTutorialVisibilityEvent, so visibility
        // follows later changes too.
        shouldShowBibleStoriesTutorialUseCase().collectAsEvent { shouldShow ->
            UpdatedTutorialVisibilityEvent(isVisible = shouldShow)
        }

        // The next category is fetched here, at startup, so navToCompletion can await a request
        // that is already running.
        nextCategoryDeferred = scope.async {
            getAvailableCyveVexCategoryUseCase.invoke(true)
        }
    }

    override fun ModificationScope<BibleStoriesVideoState, VideoEvent, VideoUiEvent>.handleEvent() {
        when (val event = event) {
            is InitEvent -> onInit()

            is MarkAsCompletedEvent -> runCoroutine {
                markTutorialAsCompletedUseCase()
            }

            is SwipeAfterLastVideoEvent -> runCoroutine {
                this@handleEvent.completeBibleCategory()
            }

            is OnBackPressedEvent -> runCoroutine {
                this@handleEvent.navToRateBibleStories()
            }

            is UpdatedTutorialVisibilityEvent -> {
                val size = state.videos.size
                // The tutorial is only shown when there is more than one video to swipe through.
                changeState { copy(shouldShowTutorial = event.isVisible && size > 1) }
            }

            is ToggleLike -> runCoroutine {
                likeCyveVexUseCase(event.videoId)
            }

            is OnPageChangedEvent -> {
                changeState { copy(currentPage = event.page) }
                with(state) {
                    // getOrNull gives null when currentPage is outside the video list, and then no
                    // video is found.
                    val currentScreenId = videos.getOrNull(currentPage)?.id
                    val currentVideo = videos.firstOrNull { it.id == currentScreenId }

                    // Only a video that exists at the current page is marked as seen.
                    if (currentVideo != null) {
                        runCoroutine {
                            markAsSeenCyveVexUseCase(currentVideo)
                        }
                    }

                    // The open event is tracked even when no video matched, with null id, title
                    // and url.
                    analyticsTracker.trackEvent(
                        "bible_story_open",
                        mapOf(
                            "referer" to "player_swipe",
                            "video_id" to currentVideo?.id,
                            "video_title" to currentVideo?.title,
                            "video_url" to currentVideo?.videoUrl
                        )
                    )

                }
            }

            is TogglePlayPauseEvent -> {
                changeState { copy(isPlaying = !isPlaying) }

                with(state) {
                    val currentScreenId = videos.getOrNull(currentPage)?.id
                    val currentVideo = videos.firstOrNull { it.id == currentScreenId }

                    analyticsTracker.trackEvent(
                        if (isPlaying) "bible_story_pause" else "bible_story_play",
                        mapOf(
                            "video_id" to currentVideo?.id,
                            "video_title" to currentVideo?.title,
                            "video_url" to currentVideo?.videoUrl
                        )
                    )
                }
            }

            is OnVideoSpeedClickedEvent -> postUiEffect(
                NavigateUiEvent { navigateTo(VideoSpeedDestination, it, state.speed) }
            )

            is OnVideoSpeedChanged -> changeState {
                copy(speed = event.speed)
            }

            is OnVideoFullyWatchedEvent -> changeState { copy(isOverlayShown = false) }
        }
    }

    fun ModificationScope<BibleStoriesVideoState, VideoEvent, VideoUiEvent>.completeBibleCategory(): Job =
        runCoroutine {
            // The category is marked completed only once, so swiping past the last video again
            // does not mark it twice.
            if (!isBibleCategoryCompletedUseCase(args.category)) {
                markAsCompletedBibleStoriesCategoryUseCase(args.category)
            }
        }

    fun ModificationScope<BibleStoriesVideoState, VideoEvent, VideoUiEvent>.navToCompletion(): Job =
        runCoroutine {
            // If the prefetch was never started, nothing is awaited.
            nextCategoryDeferred?.await()
        }

    fun ModificationScope<BibleStoriesVideoState, VideoEvent, VideoUiEvent>.navToRateBibleStories(): Job =
        runCoroutine {
            // With &&, the rate-screen check is skipped once feedback has been sent, and the
            // screen is marked shown only when both conditions hold.
            if (!isUserSendBibleStoriesFeedbackUseCase() && shouldShowRateBibleStoriesScreenUseCase()) {
                markAsShowedRateBibleStoriesScreenUseCase()
            }
        }

    fun ModificationScope<BibleStoriesVideoState, VideoEvent, VideoUiEvent>.onInit(): Job =
        runCoroutine {
            // An initial page outside the list marks nothing as seen.
            args.videos.getOrNull(args.initialPage)?.let { markAsSeenCyveVexUseCase(it) }
        }

}

/**
 * This throws IllegalStateException when the "args" key is missing, and the stored string is
 * decoded with the BibleStoriesVideoArgs serializer.
 */
private fun SavedStateHandle.extractArguments(): BibleStoriesVideoArgs {
    val serializer = KotlinSerializer(BibleStoriesVideoArgs.serializer())
    val value = get<String>("args") ?: throw IllegalStateException("arguments not found for key: args")
    return decodeArguments(value, serializer)
}

// Videos already liked are collected by id.
private fun getInitialState(args: BibleStoriesVideoArgs) = BibleStoriesVideoState(
    category = args.category,
    shouldShowTutorial = false,
    videos = args.videos,
    likedVideoIds = args.videos.filter { it.isLiked }.map { it.id }.toSet(),
    currentPage = args.initialPage,
    isPlaying = true,
    speed = PlaybackSpeed.NORMAL,
    isOverlayShown = false,
)
