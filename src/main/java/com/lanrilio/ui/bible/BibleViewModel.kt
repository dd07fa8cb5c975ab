/*
 * Runs the Bible reader screen: reader events become state changes, saved reading positions,
 * highlight create, update and delete calls, analytics events and navigation effects. Init sends
 * the first LoadBibleEvent and maps the font size, reading position, badge and selected-version
 * flows to events, so flow values go through the same handleEvent dispatch as UI input. Background
 * work runs in runCoroutine blocks, and those blocks change state through the scope passed in as
 * it. The selected-version flow is de-duplicated and its first value dropped, so values A, A, B
 * send one extra LoadBibleEvent, for B, after the load init already started.
 */
package com.lanrilio.ui.bible

import app.analytics3.AnalyticsTracker
import app.journal.domain.DebugMetaCacheStore
import bible.BiblePreferencesUseCase
import bible.GetSelectedBibleVersionUseCase
import app.journal.domain.JournalItemsProvider
import bible.BibleDisplayPreferenceUseCase
import app.bible.books.BibleBooksArgs
import biblereader.BadgeVisibilityChanged
import app.bible.highlight.BibleState
import app.bible.highlight.OnBookmarkClicked
import app.bible.highlight.createHighlightAction
import app.bible.highlight.loadBibleData
import app.bible.highlight.updateHighlightAction
import app.bible.highlight.withHighlight
import biblereader.HighlightSaved
import biblereader.ChangeBookClicked
import biblereader.ChangeVersionClicked
import app.bible.highlight.OnDeleteHighlightClicked
import app.bible.highlight.OnEditHighlightClicked
import app.bible.highlight.ReaderFontSettingUpdated
import app.bible.highlight.OnHighlightReceived
import biblereader.LoadBibleEvent
import app.bible.highlight.NavigateTo
import app.bible.highlight.OnNoteClicked
import app.bible.highlight.ReaderEvent
import biblereader.ReaderNavigationAction
import biblereader.ReaderSettingsClicked
import app.bible.highlight.BibleReaderStateUpdated
import app.bible.highlight.OnUpdateHighlight
import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.highlight.domain.ChapterHighlights
import app.highlight.domain.FetchHighlight
import app.highlight.domain.HighlightByIdFetcher
import app.highlight.domain.HighlightSource
import app.highlights.Bible
import app.highlights.HighlightColor
import app.highlights.TextHighlight
import app.highlights.create
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import app.mvi.ModificationScope
import app.chat.flow.ContextPreferences
import com.lanrilio.core.navigation.KotlinPolymorphSerializer
import com.lanrilio.core.navigation.KotlinSerializer
import navargs.encodeArguments

/**
 * Several dependencies are internal rather than private so that the module-level helpers
 * loadBibleData, createHighlightAction and updateHighlightAction, which receive this view model,
 * can call them.
 */
@HiltViewModel
class BibleViewModel @Inject constructor(
    getReaderFontSizeFlowUseCase: ContextPreferences,
    internal val analyticsTracker: AnalyticsTracker,
    internal val getBibleDataUseCase: JournalItemsProvider,
    internal val getBibleReaderStateUseCase: BiblePreferencesUseCase,
    private val updateBibleReaderStateUseCase: DebugMetaCacheStore,
    internal val getBibleBookHighlightsUseCase: ChapterHighlights,
    private val deleteHighlightUseCase: HighlightSource,
    internal val updateHighlightUseCase: HighlightByIdFetcher,
    internal val createHighlightUseCase: FetchHighlight,
    internal val getSelectedGarbeRioUseCase: GetSelectedBibleVersionUseCase,
    private val shouldShowBibleBadgeUseCase: BibleDisplayPreferenceUseCase,
) : MviViewModel<BibleState, ReaderEvent, NavigateTo>(
    initialState = BibleState.initial,
) {

    init {
        // Starts the first load before any flow is collected, so pages begin loading with the
        // state still at BibleState.initial.
        handleEvent(LoadBibleEvent)

        getReaderFontSizeFlowUseCase().collectAsEvent {
            // Each emitted font setting becomes a ReaderFontSettingUpdated event, which
            // handleEvent copies into readerFontSize.
            ReaderFontSettingUpdated(it)
        }
        getBibleReaderStateUseCase().collectAsEvent {
            // Only the book name and chapter are taken from the stored reader state; handleEvent
            // uses them to choose currentPage among the loaded pages.
            BibleReaderStateUpdated(
                bookName = it.bookName,
                chapter = it.chapter,
            )
        }

        shouldShowBibleBadgeUseCase().collectAsEvent {
            // The Boolean is passed straight through and ends up in shouldShowBibleBadge.
            BadgeVisibilityChanged(it)
        }

        // A translation chosen on the versions screen loads that translation's pages.
        getSelectedGarbeRioUseCase().distinctUntilChanged().drop(1).collectAsEvent { LoadBibleEvent }
    }

    private fun ModificationScope<BibleState, ReaderEvent, NavigateTo>.loadBible(): Job = runCoroutine(Dispatchers.Default, true) {
        // The loading itself lives in loadBibleData; it gets this view model for its dependencies
        // and the coroutine scope for changing state, and the Job is returned to the caller.
        loadBibleData(this@BibleViewModel, it)
    }

    /**
     * Logs the "highlight_save" event through the view model's own tracker.
     */
    fun trackCreatedHighlights(tracker: AnalyticsTracker, textHighlight: TextHighlight) {
        // The tracker argument is not used. Only whether a note exists is sent, never its text, and a
        // missing color is sent as null.
        analyticsTracker.track(
            "highlight_save", mapOf(
                "referer" to "bible",
                "color" to textHighlight.markup.color?.code,
                "is_underlined" to textHighlight.markup.isUnderlined,
                "note" to (textHighlight.note != null),
            )
        )
    }

    /** Opens highlight-note (HighlightNoteDestination) with [highlight]. */
    private fun openNote(navController: androidx.navigation.NavController, highlight: TextHighlight) =
        navController.navigate("highlight-note/" + encodeArguments(highlight, KotlinPolymorphSerializer(TextHighlight.serializer())))

    override fun ModificationScope<BibleState, ReaderEvent, NavigateTo>.doOnProgressChanged(progress: Boolean) {
        // The progress flag that the base class reports is mirrored into isLoading for the UI.
        changeState { copy(isLoading = progress) }
    }

    override fun ModificationScope<BibleState, ReaderEvent, NavigateTo>.handleEvent() {
        when (val event = this.event) {
            is LoadBibleEvent -> loadBible()

            is ReaderFontSettingUpdated -> changeState { copy(readerFontSize = event.readerFontSize) }

            is BadgeVisibilityChanged -> changeState { copy(shouldShowBibleBadge = event.isVisible) }

            is ChangeVersionClicked -> {
                // Sent with no properties, before the navigation effect is posted.
                analyticsTracker.track("bible_change_version_initiated", null)
                // Navigation is posted as a UI effect, so it runs when the screen handles the
                // effect with its NavController.
                postUiEffect(NavigateTo { it.navigate("bible-version") })
            }

            is ChangeBookClicked -> {
                // With no current page there is nothing to open the book list on, so nothing is
                // tracked and no navigation happens.
                val currentPage = state.currentPage ?: return
                val args = BibleBooksArgs(
                    bookName = currentPage.bookName,
                    chapter = currentPage.chapter,
                )
                analyticsTracker.track(
                    "bible_change_book_initiated",
                    mapOf("version" to state.garbeRio.code)
                )
                // The book and chapter are serialized into the route after "bible-books/", so the
                // book list opens at the page currently being read.
                postUiEffect(NavigateTo { it.navigate("bible-books/" + encodeArguments(args, KotlinSerializer(BibleBooksArgs.serializer()))) })
            }

            is ReaderSettingsClicked -> postUiEffect(NavigateTo {
                // The "bible" segment in the route tells the settings screen that it was opened
                // from the Bible reader.
                it.navigate("reader-settings/bible")
            })

            is ReaderNavigationAction -> runCoroutine {
                // This only persists the target page's book and chapter. currentPage changes
                // solely through BibleReaderStateUpdated.
                val page = state.pages.getOrNull(event.targetPageIndex) ?: return@runCoroutine
                // An index outside pages, for example 5 with three pages loaded, makes getOrNull
                // return null, and the coroutine ends without saving. The currently selected
                // version is saved along with the position.
                updateBibleReaderStateUseCase.saveDebugMeta(page.bookName, page.chapter, state.garbeRio)
            }

            // Selects the loaded page that matches the given book and chapter
            is BibleReaderStateUpdated -> changeState {
                // If no loaded page matches (no position saved yet, or pages not loaded yet), the
                // current page stays.
                copy(currentPage = pages.firstOrNull {
                    // Both fields must match, and if two loaded pages match, the first one in
                    // pages wins.
                    it.bookName == event.bookName && it.chapter == event.chapter
                } ?: currentPage)
            }

            is OnHighlightReceived -> runCoroutine {
                // The version is read when the event is handled, so the highlight is stored under
                // the version selected at that moment.
                val selectedGarbeRio = getSelectedGarbeRioUseCase.getSelectedGarbeRio()
                // The cast is null for sources that are not Bible, and those highlights are
                // created with their source unchanged.
                val source = event.highlight.source as? Bible
                // Only a Bible source gets its garbeRio replaced; for example, a highlight made
                // under one version while another is selected is stored under the selected one.
                val textHighlight = createHighlightUseCase(
                    event.highlight.copy(source = source?.copy(garbeRio = selectedGarbeRio) ?: event.highlight.source)
                )
                // The highlight returned by the create call is tracked, not the incoming one.
                trackCreatedHighlights(analyticsTracker, textHighlight)
                // State changes only after the create call returns, so a create that throws leaves
                // the page unchanged.
                it.changeState { withHighlight(textHighlight) }
            }

            is HighlightSaved -> changeState { withHighlight(event.highlight) }

            is OnUpdateHighlight -> runCoroutine {
                // The update logic is in updateHighlightAction, which gets the event and the
                // coroutine scope for its own state changes.
                updateHighlightAction(this@BibleViewModel, event, it)
            }

            is OnEditHighlightClicked -> {
                // Tracked before the note screen opens with the existing highlight.
                analyticsTracker.track("highlight_edit", null)
                postUiEffect(NavigateTo { openNote(it, event.highlight) })
            }

            is OnNoteClicked -> {
                // New notes take the color of the current page's first highlight, if any
                val highlight = TextHighlight.create(
                    event.text,
                    event.startIndex,
                    event.source,
                    state.currentPage
                        ?.highlights
                        ?.firstOrNull()
                        ?.markup
                        ?.color ?: HighlightColor.YELLOW,
                    false,
                )
                // The highlight built here goes to the note screen through the navigation effect;
                // this branch makes no save call.
                postUiEffect(NavigateTo { openNote(it, highlight) })
            }

            is OnDeleteHighlightClicked -> runCoroutine {
                // The delete runs first; if it throws, the next line never runs and the highlight
                // stays on the page.
                deleteHighlightUseCase(event.highlight.id)
                // The deleted flag tells withHighlight to take this highlight out of the state
                // rather than add it.
                it.changeState { withHighlight(event.highlight, deleted = true) }
            }

            is OnBookmarkClicked -> runCoroutine {
                // Bookmarks are stored through the same creation use case as highlights.
                createHighlightAction(this@BibleViewModel, event, it)
            }
        }
    }
}
