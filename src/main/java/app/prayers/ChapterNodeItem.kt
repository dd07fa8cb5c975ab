/*
 * Picks one of two jobs by mode. Mode 0 loads the next page of prayer items into a
 * JournalEntryListState, and any other mode opens the in-progress lesson from a NewJourneyState.
 * The ModificationScope supplies the current state and takes each change. The view model and the
 * scope are cast to the types that match the mode, so callers must pair them correctly.
 * forceRefresh restarts paging in mode 0 and is passed as the last navigateToLesson argument
 * otherwise.
 */
package app.prayers

import app.error.WrappedApiException
import app.core.Retry
import data.prefs.StoreHelper
import app.mvi.ModificationScope
import app.coroutines2.CoroutineTask
import app.pages.PagePruner
import app.pages.PageRepository
import app.state.ReplaceState
import app.ui.ErrorType
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.ui.journey.new_journey.NewJourneyViewModel
import com.lanrilio.ui.prayer_request.list.PrayersListViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class ChapterNodeItem<T : Any>(
    private val mode: Int,
    private val viewModel: MviViewModel<T>,
    private val forceRefresh: Boolean,
) : suspend (ModificationScope<T>, kotlinx.coroutines.CoroutineScope?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(stateHolder: ModificationScope<T>, arg2: kotlinx.coroutines.CoroutineScope?) {
        // The casts are unchecked, so a mode paired with the wrong view model fails with
        // ClassCastException at the cast.
        when (mode) {
            0 -> loadPrayers(
                viewModel as PrayersListViewModel,
                stateHolder as ModificationScope<app.ui.components.JournalEntryListState>
            )
            else -> navigateToChapter(
                viewModel as NewJourneyViewModel,
                stateHolder as ModificationScope<app.journey.NewJourneyState>
            )
        }
    }

    private suspend fun loadPrayers(
        model: PrayersListViewModel,
        stateHolder: ModificationScope<app.ui.components.JournalEntryListState>
    ) {
        val state = stateHolder.getState()
        val paging = state.pagingState
        // Loads only when more items remain or a refresh is forced, and never while a page load is
        // running. For example, hasMoreItems false, forceRefresh true and isPageLoading false
        // still loads.
        if ((paging.hasMoreItems || forceRefresh) && !paging.isPageLoading) {
            stateHolder.modify(androidx.compose.foundation.pager.g(2, stateHolder, forceRefresh, paging))
            
            val pageRepo = model.brideTorRepository
            // On refresh, PagePruner is launched on the repository's own scope without waiting for
            // it, and the anchor is null so the first page is fetched.
            val existing = if (forceRefresh) {
                (pageRepo as PageRepository).scope.launch(block = PagePruner(pageRepo, null, 0))
                null
            } else {
                paging.items.lastOrNull()
            }

            // The retry step runs only for a first page, that is on a refresh or when no items are
            // shown yet.
            if (existing == null) {
                try {
                    Retry.retry(2, 500L, CoroutineTask(model, null, 10))
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the catch-all below cannot swallow it.
                    throw e
                } catch (e: Throwable) {
                    // a failed retry does not stop the page load
                }
            }

            val pageKey = existing?.id
            val isOwn = existing?.isOwnRequest

            // The last shown item's id and ownership key the next page of 10.
            val result = (pageRepo as PageRepository).loadPageItems(pageKey, isOwn, 10)
            val error = result.exceptionOrNull()
            val newState = if (error == null) {
                val page = result.getOrThrow()
                // A full page keeps paging open: 10 items gives hasMoreItems true, and 7 gives
                // false.
                stateHolder.getState().copy(
                    pagingState = stateHolder.getState().pagingState.copy(
                        isPageLoading = false,
                        hasMoreItems = page.size >= 10
                    ),
                    error = null,
                    isRefreshing = false
                )
            } else {
                // Cancellation coming back inside the Result is rethrown instead of being turned
                // into an error state.
                if (error is CancellationException) throw error
                // The toast and error screen appear only for a failed first page. A failed later
                // page keeps the shown items with no error, but paging stops because hasMoreItems
                // is set to false.
                if (existing == null) {
                    model.postUiEffect(stateHolder, model.errorToast(error))
                }
                // WrappedApiException maps to NoInternet, and any other failure maps to Unknown.
                val err = if (error is WrappedApiException) ErrorType.NoInternet else ErrorType.Unknown
                stateHolder.getState().copy(
                    pagingState = paging.copy(isPageLoading = false, hasMoreItems = false),
                    error = if (existing == null) err else null,
                    isRefreshing = false
                )
            }
            // The whole state is replaced with the state built above.
            stateHolder.modify(ReplaceState(newState, 10))
        }
    }

    private suspend fun navigateToChapter(
        model: NewJourneyViewModel,
        stateHolder: ModificationScope<app.journey.NewJourneyState>
    ) {
        val state = stateHolder.getState()
        val inProgress = state.inProgressLesson ?: return
        val lesson = inProgress.lesson
        
        // Counts leading completed sections to find the first unfinished one. For [done, done,
        // open] this gives 2, and if every section is done it gives -1.
        var startIndex = 0
        val iterator = lesson.sections.iterator()
        while (iterator.hasNext()) {
            if (!iterator.next().isCompleted) break
            startIndex++
        }
        if (startIndex == lesson.sections.size) startIndex = -1
        
        // When the lock preference is off, the fourth argument is false. When it is on, the
        // argument is true only for non-premium users.
        val isLocked = StoreHelper.read(model.appPreferences.lockPreference)
        if (!isLocked) {
            model.navigateToLesson(
                stateHolder, lesson, startIndex, false, 
                inProgress.isLastLessonInChapter, inProgress.isLastLessonInModule, forceRefresh
            )
        } else {
            val isPremium = StoreHelper.read(model.appPreferences.premiumPreference)
            model.navigateToLesson(
                stateHolder, lesson, startIndex, !isPremium,
                inProgress.isLastLessonInChapter, inProgress.isLastLessonInModule, forceRefresh
            )
        }
    }
}
