/*
 * Drives the screen shown after a story category is finished, moving the user to the next
 * category's first unread video or back. Its initial state comes from navigation arguments stored
 * in SavedStateHandle. onNextCategoryClicked passes an event to handleEvent. handleEvent runs
 * prepareNextRoute on IO, reflects progress in isLoadingNext, and emits the resulting navigation
 * event.
 */
package com.lanrilio.ui.bible_stories.completed

import androidx.lifecycle.SavedStateHandle
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.core.navigation.KotlinSerializer
import dagger.hilt.android.lifecycle.HiltViewModel
import navargs.NAV_ARGS_KEY
import navargs.decodeArguments
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import app.mvi.ModificationScope
import app.journey.fetch.LeadingUnreadLoader
import app.ui.navigation.Args
import app.ui.navigation.BaseEvent
import app.ui.navigation.CompletedBibleStoriesEvent
import app.ui.navigation.CompletedBibleStoriesState
import app.ui.navigation.NavigateTo
import ui.bible_stories.video.BibleStoriesVideoRoute as VideoNavigation
import ui.bible_stories.video.Args as VideoArgs

@HiltViewModel
internal class CompletedBibleStoriesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getBibleStoriesUseCase: LeadingUnreadLoader,
) : MviViewModel<CompletedBibleStoriesState, CompletedBibleStoriesEvent, BaseEvent>(
        initialState(savedStateHandle),
    ) {
    /**
     * This decodes the arguments again, separately from initialState, and fails the same way when
     * the key is absent.
     */
    val args: Args = decodeArgs(savedStateHandle)

    override fun ModificationScope<CompletedBibleStoriesState, CompletedBibleStoriesEvent, BaseEvent>.handleEvent() {
        when (event) {
            is CompletedBibleStoriesEvent -> {
                // Any CompletedBibleStoriesEvent starts this. The route is built on IO, and the
                // next category shows loading meanwhile.
                runCoroutine(
                    this,
                    Dispatchers.IO,
                    progressHandler = { m, loading -> m.changeState { CompletedBibleStoriesState(completed, next, loading) } },
                ) { navigate(prepareNextRoute()) }
            }
        }
    }

    fun onNextCategoryClicked() = handleEvent(CompletedBibleStoriesEvent)

    /**
     * A null next yields the back-navigation event instead. Otherwise the loader returns the first
     * unread index in the next category along with its stories, and the video opens at that index;
     * a result of (2, stories) opens the third story.
     */
    suspend fun ModificationScope<CompletedBibleStoriesState, CompletedBibleStoriesEvent, BaseEvent>.prepareNextRoute(): BaseEvent {
        return state.next?.let { nextStory ->
            val (storyIndex, stories) = getBibleStoriesUseCase.indexOfFirstUnread(nextStory.id)
            val videoArgs = VideoArgs(nextStory, stories, storyIndex)
            NavigateTo {
                VideoNavigation.ROUTE.navigate(it, videoArgs) {
                    // The finished video and this screen are removed, so back from the next video
                    // returns to the stories.
                    popUpTo(VideoNavigation.ROUTE.route) { inclusive = true }
                }
            }
        } ?: navigateBackEffect
    }

    /**
     * Each read builds a new event that pops the back stack once.
     */
    private val navigateBackEffect: BaseEvent
        get() = NavigateTo { it.popBackStack() }

    private companion object {
        /**
         * isLoadingNext starts false, so no progress shows before the first event runs.
         */
        private fun initialState(savedStateHandle: SavedStateHandle): CompletedBibleStoriesState {
            val args = decodeArgs(savedStateHandle)
            return CompletedBibleStoriesState(completed = args.completed, next = args.next, isLoadingNext = false)
        }

        /**
         * A missing argument string raises IllegalStateException naming the key; a present one is
         * decoded with the Args serializer.
         */
        private fun decodeArgs(savedStateHandle: SavedStateHandle): Args = decodeArguments(
            savedStateHandle.get<String>(NAV_ARGS_KEY) ?: throw IllegalStateException("arguments not found for key: $NAV_ARGS_KEY"),
            KotlinSerializer(Args.serializer()),
        )
    }
}
