/*
 * Drives the story video player for one category: arguments are decoded from the SavedStateHandle
 * entry "args" into the initial state, and each user event is handled in handleEvent by changing
 * state, calling a use case in a coroutine, sending analytics or posting a navigation effect. On
 * creation it dispatches InitEvent, turns the tutorial visibility flow into events and starts
 * looking up the next unseen category ahead of time. That prefetch is awaited only when leaving
 * for the completion or rate screen. Routes are built from a fixed prefix plus arguments encoded
 * with a Kotlin serializer.
 */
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
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import navargs.decodeArguments
import navargs.encodeArguments
import videospeed.VideoSpeedDestination
import bible.story.model.CyveVexCategory
import app.journey.fetch.UnseenItemFinder as GetAvailableCyveVexCategoryUseCase
import app.journey.fetch.EntryChecker as IsBibleCategoryCompletedUseCase
import app.journey.fetch.ItemCache as IsUserSendBibleStoriesFeedbackUseCase
import app.journey.fetch.ItemHistory as LikeCyveVexUseCase
import app.journey.fetch.EntryAdder as MarkAsCompletedBibleStoriesCategoryUseCase
import app.journey.fetch.EntriesAdder as MarkAsSeenCyveVexUseCase
import app.journey.fetch.ItemIndex as MarkAsShowedRateBibleStoriesScreenUseCase
import app.journey.fetch.ItemLog as MarkCyveVexTutorialAsCompletedUseCase
import app.journey.fetch.ItemTracker as ShouldShowBibleStoriesTutorialUseCase
import app.journey.fetch.FlagChecker as ShouldShowRateBibleStoriesScreenUseCase
import app.ui.navigation.Args as CompletedBibleStoriesArgs
import app.ui.rate.RateBibleStoriesArgs
import ui.bible_stories.video.Args as BibleStoriesVideoArgs
import ui.bible_stories.video.BibleStoriesVideoState
import ui.bible_stories.video.InitEvent
import ui.bible_stories.video.MarkAsCompletedEvent
import ui.bible_stories.video.NavigateTo as NavigateUiEvent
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
     * Decoded again from the same saved entry; the constructor call above decoded it separately
     * for the initial state, so both read the same arguments.
     */
    val args = savedStateHandle.extractArguments()

    /**
     * Set once in init; navToCompletion and navToRateBibleStories both await this same deferred,
     * so the lookup runs only once however many navigations follow.
     */
    var nextCategoryDeferred: Deferred<CyveVexCategory?>? = null

    init {
        // Dispatched through handleEvent, so onInit marks the video of the initial page as seen.
        handleEvent(InitEvent.instance)

        // Each emitted value becomes an UpdatedTutorialVisibilityEvent; the handler below still
        // hides the tutorial when there is only one video.
        shouldShowBibleStoriesTutorialUseCase().collectAsEvent { shouldShow ->
            UpdatedTutorialVisibilityEvent(shouldShow)
        }

        // The lookup starts at once and is passed the current category's id; an error in it is
        // raised only when awaited, where awaitNextCategory turns it into null.
        nextCategoryDeferred = scope.async {
            getAvailableCyveVexCategoryUseCase.findUnseen(arrayOf(args.category.id))
        }
    }

    override fun ModificationScope<BibleStoriesVideoState, VideoEvent, VideoUiEvent>.handleEvent() {
        when (val event = event) {
            is InitEvent -> onInit()

            is MarkAsCompletedEvent -> runCoroutine {
                markTutorialAsCompletedUseCase()
            }

            is SwipeAfterLastVideoEvent -> runCoroutine {
                // The category is completed before the next screen is chosen, whichever follows.
                completeBibleCategory().join()
                // The rate screen is chosen when the flag check reports disabled or when the
                // feedback check returns false; for example, with the flag not disabled and
                // feedback already sent, the completion screen follows.
                if (shouldShowRateBibleStoriesScreenUseCase.isDisabled() || !isUserSendBibleStoriesFeedbackUseCase()) {
                    navToRateBibleStories(isCurrentCompleted = true)
                } else {
                    navToCompletion()
                }
            }

            // Back opens the rate screen once, after a video was watched and while no feedback
            // was sent; otherwise it leaves the player.
            is OnBackPressedEvent -> runCoroutine {
                // All three must hold: with no video fully watched yet, back always pops the
                // player whatever the flag and feedback checks return.
                if (state.hasWatchedAtLeastOneVideo && shouldShowRateBibleStoriesScreenUseCase.isDisabled() &&
                    !isUserSendBibleStoriesFeedbackUseCase()
                ) {
                    navToRateBibleStories(isCurrentCompleted = false)
                } else {
                    // Posted as an effect, so the pop runs on the navigator that receives the
                    // effect.
                    postUiEffect(NavigateUiEvent { it.popBackStack() })
                }
            }

            is UpdatedTutorialVisibilityEvent -> {
                // Read before the change so the tutorial can depend on it; with a single video it
                // stays hidden even when the flow emits true.
                val size = state.videos.size
                // The tutorial is only shown when there is more than one video to swipe through.
                changeState { copy(shouldShowTutorial = event.isVisible && size > 1) }
            }

            is ToggleLike -> {
                // The like shows at once; a failed request takes it back.
                val liked = event.videoId in state.likedVideos
                // The like is computed from the state before the toggle; for instance, an id not
                // yet liked is added here, the request is sent with true, and the handler below
                // removes it again if the request fails.
                changeState { copy(likedVideos = if (liked) likedVideos - event.videoId else likedVideos + event.videoId) }
                runCoroutine(exceptionHandler = { scope, _ ->
                    scope.changeState { copy(likedVideos = if (liked) likedVideos + event.videoId else likedVideos - event.videoId) }
                    false
                }) {
                    likeCyveVexUseCase(event.videoId, !liked)
                }
            }

            is OnPageChangedEvent -> {
                changeState { copy(currentPage = event.page) }
                with(state) {
                    // The page index is turned into an id and the video is looked up again by it;
                    // a page outside the list gives null, so nothing is marked seen.
                    val currentScreenId = videos.getOrNull(currentPage)?.id
                    val currentVideo = videos.firstOrNull { it.id == currentScreenId }

                    if (currentVideo != null) {
                        runCoroutine {
                            markAsSeenCyveVexUseCase.addEntries(arrayOf(currentVideo.id))
                        }
                    }

                    // Sent even when no video matched the page, with null id, title and url
                    // values.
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
                        if (isPlaying) "bible_story_play" else "bible_story_pause",
                        mapOf(
                            "video_id" to currentVideo?.id,
                            "video_title" to currentVideo?.title,
                            "video_url" to currentVideo?.videoUrl
                        )
                    )
                }
            }

            is OnVideoSpeedClickedEvent -> postUiEffect(
                NavigateUiEvent {
                    // The current speed is handed to the speed destination when it is opened.
                    VideoSpeedDestination.navigate(it, state.playbackSpeed)
                }
            )

            is OnVideoSpeedChanged -> changeState {
                copy(playbackSpeed = event.speed)
            }

            is OnVideoFullyWatchedEvent -> changeState { copy(hasWatchedAtLeastOneVideo = true) }
        }
    }

    /**
     * The category is added only when its check does not already contain it, so repeated swipes
     * add it once; returns its Job so the swipe handler can wait for it before choosing a screen.
     */
    fun ModificationScope<BibleStoriesVideoState, VideoEvent, VideoUiEvent>.completeBibleCategory(): Job =
        runCoroutine {
            if (!isBibleCategoryCompletedUseCase.containsEntry(args.category.id)) {
                markAsCompletedBibleStoriesCategoryUseCase.addEntry(args.category.id)
            }
            // Every video of the category counts as seen.
            markAsSeenCyveVexUseCase.addEntries(state.videos.map { it.id }.toTypedArray())
        }

    /**
     * Waits for the prefetched category, which may be null, then posts a route carrying the
     * current category and that next one.
     */
    fun ModificationScope<BibleStoriesVideoState, VideoEvent, VideoUiEvent>.navToCompletion(): Job =
        runCoroutine {
            val next = awaitNextCategory()
            postUiEffect(NavigateUiEvent {
                it.navigate("completed-bible-stories/" + encodeArguments(CompletedBibleStoriesArgs(state.category, next), KotlinSerializer(CompletedBibleStoriesArgs.serializer())))
            })
        }

    /** The prefetched next category; a failed lookup gives null, as does a prefetch never started. */
    private suspend fun awaitNextCategory(): CyveVexCategory? =
        try {
            // Gives null without waiting when the prefetch was never assigned.
            nextCategoryDeferred?.await()
        } catch (e: Exception) {
            // Rethrows if the awaiting coroutine itself was cancelled, so a cancellation is not
            // turned into null; any other failure, including a cancelled prefetch, gives null.
            currentCoroutineContext().ensureActive()
            null
        }

    fun ModificationScope<BibleStoriesVideoState, VideoEvent, VideoUiEvent>.navToRateBibleStories(isCurrentCompleted: Boolean): Job =
        runCoroutine {
            // The rate screen is marked shown before the next-category lookup is awaited, so the
            // mark comes first even when the lookup is slow or fails.
            markAsShowedRateBibleStoriesScreenUseCase()
            // isCurrentCompleted is true from the swipe-after-last path and false from the back
            // path.
            val rateArgs = RateBibleStoriesArgs(state.category, awaitNextCategory(), isCurrentCompleted)
            postUiEffect(NavigateUiEvent {
                it.navigate("rate-bible-stories/" + encodeArguments(rateArgs, KotlinSerializer(RateBibleStoriesArgs.serializer())))
            })
        }

    /**
     * Only the starting page is marked here; later pages are marked as OnPageChangedEvent arrives.
     */
    fun ModificationScope<BibleStoriesVideoState, VideoEvent, VideoUiEvent>.onInit(): Job =
        runCoroutine {
            // An initial page outside the list marks nothing.
            args.videos.getOrNull(args.initialPage)?.let { markAsSeenCyveVexUseCase.addEntries(arrayOf(it.id)) }
        }

}

/**
 * Throws IllegalStateException when no string is stored under "args", so the view model cannot be
 * built without its arguments.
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
    likedVideos = args.videos.filter { it.isLiked }.map { it.id }.toSet(),
    currentPage = args.initialPage,
    isPlaying = true,
    playbackSpeed = PlaybackSpeed.NORMAL,
    hasWatchedAtLeastOneVideo = false,
)
