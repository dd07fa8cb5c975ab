/*
 * Drives a paged verse-details screen: the initial state comes from the navigation args, and each
 * action arrives as an event handled in one when block. The init block dispatches Initialize,
 * marks the opening verse viewed and turns the tutorial flow into UpdatedTutorialVisibility
 * events. Page changes mark the newly shown verse viewed and, past the first page, persist
 * tutorial completion. Share and NavigateToMain post NavigateTo effects, and share, download and
 * copy log analytics.
 */
package com.lanrilio.ui.verse.details

import androidx.lifecycle.SavedStateHandle
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.core.navigation.destinationArgs
import ui.verse.details.VerseDetailsState
import ui.verse.details.VerseDetailsEvent
import ui.verse.details.NavigateTo
import ui.verse.details.Initialize
import ui.verse.details.MarkAsViewed
import ui.verse.details.NavigateToMain
import ui.verse.details.OnCopyClicked
import ui.verse.details.OnCurrentPageChanged
import ui.verse.details.OnDownloadClicked
import ui.verse.details.OnSharedClicked
import ui.verse.details.UpdatedTutorialVisibility
import ui.verse.details.VerseDetailsArgs
import versedetails.UpdatedTutorialVisibilityHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.mvi.ModificationScope
import app.config2.RemoteConfigReader
import flow.collect.ReaderRepositoryHolder
import flow.collect.ProgressRepositoryHolder
import flow.collect.SettingsRepositoryHolder
import app.ui.verse.VerseShareDestination
import app.analytics3.AnalyticsTracker
import app.verse.CompletedVersesRoute

/**
 * initialPage falls back to 0 when it is not a valid index: initialPage 5 with 3 verses opens page
 * 0, and an empty list also gives 0.
 */
@HiltViewModel
class VerseDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val markVerseAsViewedUseCase: ReaderRepositoryHolder,
    private val analyticsTracker: AnalyticsTracker,
    val remoteConfig: RemoteConfigReader,
    private val shouldShowVerseDetailsTutorialUseCase: ProgressRepositoryHolder,
    val markVerseDetailsTutorialAsCompletedUseCase: SettingsRepositoryHolder,
) : MviViewModel<VerseDetailsState, VerseDetailsEvent, NavigateTo>(
    initialState = savedStateHandle.destinationArgs(VerseDetailsArgs.serializer()).let { initialArgs ->
        VerseDetailsState(
            versesCount = initialArgs.verses.size,
            verses = initialArgs.verses,
            currentPage = initialArgs.initialPage.takeIf { it in initialArgs.verses.indices } ?: 0,
            isDownloadEnabled = false,
            shouldShowTutorial = false,
        )
    },
) {

    // The args are decoded a second time from the same SavedStateHandle, apart from the initial
    // state; getArgs returns this copy.
    private val args = savedStateHandle.destinationArgs(VerseDetailsArgs.serializer())

    fun getArgs(): VerseDetailsArgs = args

    init {
        handleEvent(Initialize)

        // Only an initialPage that is a valid index marks a verse here; an out-of-range value
        // marks none.
        args.verses.getOrNull(args.initialPage)?.let { currentVerse ->
            handleEvent(MarkAsViewed(currentVerse))
        }

        // Each Boolean the tutorial flow yields becomes an UpdatedTutorialVisibility event, so
        // shouldShowTutorial follows the stored setting instead of staying false.
        shouldShowVerseDetailsTutorialUseCase().collectAsEvent { shouldShowTutorial ->
            UpdatedTutorialVisibility(shouldShowTutorial)
        }
    }

    override fun ModificationScope<VerseDetailsState, VerseDetailsEvent, NavigateTo>.handleEvent() {
        when (val event = this.event) {
            is Initialize -> {
                runCoroutine {
                    val variant = remoteConfig.getVersesSaveVsCopyVariant()
                    // Download is enabled only when the variant equals "save" exactly; any other
                    // value leaves it false.
                    changeState {
                        copy(isDownloadEnabled = variant == "save")
                    }
                }
            }

            is MarkAsViewed -> {
                runCoroutine {
                    markVerseAsViewedUseCase(event.verse)
                }
            }

            is OnSharedClicked -> {
                analyticsTracker.trackEvent(
                    "verse_of_the_day_share_initiated",
                    mapOf(
                        "verse_id" to event.verse.id,
                        "reference" to event.verse.reference,
                    ),
                )
                // The tapped verse is passed on to the share destination.
                postUiEffect(NavigateTo { VerseShareDestination.navigate(it, event.verse) })
            }

            is OnDownloadClicked -> {
                analyticsTracker.trackEvent(
                    "verse_of_the_day_download_initiated",
                    mapOf(
                        "verse_id" to event.verse.id,
                        "reference" to event.verse.reference,
                    ),
                )
            }

            is OnCopyClicked -> {
                analyticsTracker.trackEvent(
                    "verse_of_the_day_copy",
                    mapOf(
                        "verse_id" to event.verse.id,
                        "reference" to event.verse.reference,
                    ),
                )
            }

            is NavigateToMain -> {
                postUiEffect(
                    NavigateTo { CompletedVersesRoute.completedVerses.navigate(it) },
                )
            }

            is OnCurrentPageChanged -> {
                // The page index is stored as given; only the verse lookup below checks it against
                // the list.
                changeState {
                    copy(currentPage = event.page)
                }
                // An index with no verse is skipped rather than failing.
                val currentVerse = state.verses.getOrNull(event.page)
                currentVerse?.let { verse ->
                    handleEvent(MarkAsViewed(verse))
                }

                // Moving past the first card completes the tutorial
                if (state.shouldShowTutorial && event.page > 0) {
                    // This persists completion through the settings holder, while
                    // shouldShowTutorial changes only when an UpdatedTutorialVisibility event
                    // arrives. So it runs again on each later page change while the flag is still
                    // true. For example, page 2 with the tutorial showing marks verse 2 viewed and
                    // persists completion, while page 0 only marks verse 0.
                    handleEvent(UpdatedTutorialVisibilityHolder)
                }
            }

            is UpdatedTutorialVisibilityHolder -> {
                runCoroutine {
                    markVerseDetailsTutorialAsCompletedUseCase()
                }
            }

            is UpdatedTutorialVisibility -> {
                changeState {
                    copy(shouldShowTutorial = event.visible)
                }
            }
        }
    }
}
