package com.lanrilio.ui.bible_stories.completed

import androidx.lifecycle.SavedStateHandle
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.core.navigation.getB64Argument
import dagger.hilt.android.lifecycle.HiltViewModel
import destinations.StoriesNavigation
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import app.mvi.ModificationScope
import app.journey.fetch.LeadingUnreadLoader
import storyscreen.Args
import app.ui.navigation.BaseEvent
import storyscreen.CompletedBibleStoriesEvent
import app.ui.navigation.CompletedBibleStoriesState
import app.ui.navigation.NavigateTo
import video.VideoNavigation
import video.Args as VideoArgs

@HiltViewModel
internal class CompletedBibleStoriesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getBibleStoriesUseCase: LeadingUnreadLoader,
) : MviViewModel<CompletedBibleStoriesState, CompletedBibleStoriesEvent, BaseEvent>(
        initialState(savedStateHandle),
    ) {
    /**
     * The superclass call needs the state before instance properties exist, so initialState
     * decodes the arguments on its own. The same "args" entry is then decoded again here.
     */
    val args: Args = decodeArgs(savedStateHandle)

    override fun ModificationScope<CompletedBibleStoriesState, CompletedBibleStoriesEvent, BaseEvent>.handleEvent() {
        when (event) {
            is CompletedBibleStoriesEvent -> {
                // Any CompletedBibleStoriesEvent starts this. The route is built on IO, and
                // onSuccess sets currentRouteDone.
                runCoroutineTransactional(
                    context = Dispatchers.IO,
                    onSuccess = { state, _ -> state.copy(currentRouteDone = true) },
                    block = { prepareNextRoute() },
                )
            }
        }
    }

    /**
     * With a next story, the route opens its video at the index the loader returns. Without one,
     * it just pops back.
     */
    suspend fun ModificationScope<CompletedBibleStoriesState, CompletedBibleStoriesEvent, BaseEvent>.prepareNextRoute(): BaseEvent {
        return state.next?.let { nextStory ->
            val (storyIndex, stories) = getBibleStoriesUseCase.indexOfFirstUnread(nextStory.id)
            val videoArgs = VideoArgs(nextStory, stories, storyIndex)
            NavigateTo {
                VideoNavigation.navigate(it, videoArgs) {
                    // popUpTo is not inclusive, so the stories screen stays and everything above
                    // it is removed. Back from the video then returns to the stories.
                    popUpTo(StoriesNavigation.route())
                }
            }
        } ?: navigateBackEffect
    }

    /**
     * A getter, so each access builds a new NavigateTo.
     */
    private val navigateBackEffect: BaseEvent
        get() = NavigateTo { it.popBackStack() }

    private companion object {
        private fun initialState(savedStateHandle: SavedStateHandle): CompletedBibleStoriesState {
            val args = decodeArgs(savedStateHandle)
            return CompletedBibleStoriesState(completed = args.completed, next = args.next, currentRouteDone = false)
        }

        private fun decodeArgs(savedStateHandle: SavedStateHandle): Args = savedStateHandle.getB64Argument<Args>("args")
    }
}
