package com.lanrilio.ui.bible

import app.analytics3.AnalyticsTracker
import app.journal.domain.DebugMetaCacheStore
import bibledomain.GetBibleReaderStateUseCase
import bibledomain.GetSelectedGarbeRioUseCase
import app.journal.domain.JournalItemsProvider
import bibledomain.ShouldShowBibleBadgeUseCase
import app.bible.books.BibleBooksArgs
import app.bible.books.BibleBooksRoute
import biblereader.BadgeVisibilityChanged
import app.bible.highlight.BibleState
import app.bible.highlight.BookmarkClicked
import biblereader.ChangeBookClicked
import biblereader.ChangeVersionClicked
import app.bible.highlight.DeleteHighlightClicked
import app.bible.highlight.EditHighlightClicked
import app.bible.highlight.FontSettingUpdated
import app.bible.highlight.HighlightReceived
import biblereader.LoadBibleEvent
import app.bible.highlight.NavigateEvent
import app.bible.highlight.NoteClicked
import app.bible.highlight.ReaderEvent
import biblereader.ReaderNavigationAction
import biblereader.ReaderSettingsClicked
import app.bible.highlight.ReaderStateUpdated
import app.bible.highlight.UpdateHighlight
import garberio.GarbeRioScreen
import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.highlight.domain.ChapterHighlights
import app.highlight.domain.FetchHighlight
import app.highlight.domain.HighlightByIdFetcher
import app.highlight.domain.HighlightSource
import highlights.Highlight
import app.highlights.HighlightColor
import app.highlights.HighlightNoteDestination
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.mvi.ModificationScope
import app.chat.flow.ContextPreferences
import app.readersettings.ReaderSettingsDialog

@HiltViewModel
class BibleViewModel @Inject constructor(
    getReaderFontSizeFlowUseCase: ContextPreferences,
    private val analyticsTracker: AnalyticsTracker,
    private val getBibleDataUseCase: JournalItemsProvider,
    private val getBibleReaderStateUseCase: GetBibleReaderStateUseCase,
    private val updateBibleReaderStateUseCase: DebugMetaCacheStore,
    private val getBibleBookHighlightsUseCase: ChapterHighlights,
    private val deleteHighlightUseCase: HighlightSource,
    private val updateHighlightUseCase: HighlightByIdFetcher,
    private val createHighlightUseCase: FetchHighlight,
    private val getSelectedGarbeRioUseCase: GetSelectedGarbeRioUseCase,
    private val shouldShowBibleBadgeUseCase: ShouldShowBibleBadgeUseCase,
) : MviViewModel<BibleState, ReaderEvent, NavigateEvent>(
    initialState = BibleState.initial,
) {

    init {
        // Loading is started before the flows are collected. Pages fill in asynchronously, so an
        // early ReaderStateUpdated is matched against whatever pages the state holds at that
        // moment.
        handleEvent(LoadBibleEvent)

        // Each emission is routed back through handleEvent as an event, so all state changes go
        // through the one reducer.
        getReaderFontSizeFlowUseCase().collectAsEvent {
            FontSettingUpdated(it)
        }
        getBibleReaderStateUseCase().collectAsEvent {
            ReaderStateUpdated(
                bookName = it.lastReadBookName,
                chapter = it.lastReadChapter,
            )
        }

        shouldShowBibleBadgeUseCase().collectAsEvent {
            BadgeVisibilityChanged(it)
        }
    }

    /**
     * This runs on Dispatchers.Default so that fetching the pages stays off the main thread.
     */
    private fun ModificationScope.loadBible(): Job = runCoroutine(Dispatchers.Default, true) {
        val loadedPages = getBibleDataUseCase()
        changeState { copy(pages = loadedPages) }
    }

    /**
     * Logs the "highlight_save" event through the view model's own tracker.
     */
    fun AnalyticsTracker.trackCreatedHighlights(textHighlight: Highlight) {
        // The receiver is not used. Only whether a note exists is sent, never its text, and a
        // missing color is sent as null.
        analyticsTracker.track(
            "highlight_save", mapOf(
                "referer" to "bible",
                "color" to textHighlight.markup.color?.name,
                "is_underlined" to textHighlight.markup.isUnderlined,
                "note" to (textHighlight.note != null),
            )
        )
    }

    override fun ModificationScope.doOnProgressChanged(progress: Boolean) {
        // The base class reports coroutine progress here, and it is mirrored into isLoading.
        changeState { copy(isLoading = progress) }
    }

    override fun ModificationScope.handleEvent() {
        when (val event = this.event) {
            is LoadBibleEvent -> loadBible()

            is FontSettingUpdated -> changeState { copy(readerFontSize = event.readerFontSize) }

            is BadgeVisibilityChanged -> changeState { copy(shouldShowBadge = event.isVisible) }

            is ChangeVersionClicked -> {
                analyticsTracker.track("bible_change_version_initiated", null)
                postUiEffect(NavigateEvent { GarbeRioScreen.navigate(it) })
            }

            is ChangeBookClicked -> {
                // With no current page, neither the analytics event nor the navigation happens.
                val currentPage = state.currentPage ?: return
                val args = BibleBooksArgs(
                    bookName = currentPage.bookName,
                    chapter = currentPage.chapter,
                )
                analyticsTracker.track(
                    "bible_change_book_initiated",
                    mapOf("version" to state.garbeRio.code)
                )
                postUiEffect(NavigateEvent { BibleBooksRoute.navigate(it, args) })
            }

            is ReaderSettingsClicked -> postUiEffect(NavigateEvent {
                ReaderSettingsDialog.navigate(navController = it, activityType = "bible")
            })

            is ReaderNavigationAction -> runCoroutine {
                // This only persists the target index. currentPage changes solely through
                // ReaderStateUpdated.
                updateBibleReaderStateUseCase(event.targetPageIndex)
            }

            // Selects the loaded page that matches the given book and chapter
            is ReaderStateUpdated -> changeState {
                // If no loaded page matches, or pages are not loaded yet, currentPage becomes
                // null. That turns ChangeBookClicked into a no-op until a later update matches.
                copy(currentPage = pages.firstOrNull {
                    it.bookName == event.bookName && it.chapter == event.chapter
                })
            }

            is HighlightReceived -> runCoroutine {
                // The version is read for each event, so the highlight is tied to the version
                // selected at the moment of saving.
                val selectedGarbeRio = getSelectedGarbeRioUseCase()
                val textHighlight = createHighlightUseCase(
                    startIndex = event.startIndex,
                    highlight = event.highlight,
                    garbeRio = selectedGarbeRio,
                )
                // Tracking runs only after creation returns. If creation throws, nothing is
                // logged.
                analyticsTracker.trackCreatedHighlights(textHighlight)
            }

            is UpdateHighlight -> runCoroutine {
                updateHighlightUseCase(
                    id = event.id,
                    textHighlight = event.textHighlight
                )
            }

            is EditHighlightClicked -> {
                analyticsTracker.track("highlight_edit", null)
                postUiEffect(NavigateEvent { HighlightNoteDestination.navigate(it, event.highlight) })
            }

            is NoteClicked -> {
                // New notes take the color of the current page's first highlight, if any
                val highlight = Highlight.create(
                    event.text,
                    event.startIndex,
                    event.bookMark,
                    state.currentPage
                        ?.highlights
                        ?.firstOrNull()
                        ?.markup
                        ?.color ?: HighlightColor.YELLOW,
                    false,
                )
                postUiEffect(NavigateEvent { HighlightNoteDestination.navigate(it, highlight) })
            }

            is DeleteHighlightClicked -> runCoroutine {
                deleteHighlightUseCase(event.highlightId)
            }

            is BookmarkClicked -> runCoroutine {
                // Bookmarks are stored through the same creation use case as highlights, tagged
                // with the current version.
                val selectedGarbeRio = getSelectedGarbeRioUseCase()
                createHighlightUseCase(
                    textHighlight = event.bookMark,
                    garbeRio = selectedGarbeRio
                )
            }
        }
    }
}
