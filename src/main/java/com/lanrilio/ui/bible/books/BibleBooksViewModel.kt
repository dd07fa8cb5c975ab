/*
 * Builds the list of books and their chapters for the selected version, and records which chapter
 * the reader picks. On creation it loads every item for the selected version on a background
 * dispatcher, groups the items into books and publishes them through books. onChapterSelected
 * stores the book, chapter and version, and only then signals event.
 */
package com.lanrilio.ui.bible.books

import app.analytics3.AnalyticsTracker
import app.journal.domain.DebugMetaCacheStore
import bible.GetSelectedBibleVersionUseCase
import app.journal.domain.JournalItemsProvider
import app.bible.books.BibleBook
import app.bible.books.BookChapter
import com.lanrilio.core.arch.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class BibleBooksViewModel @Inject constructor(
    private val getBibleDataUseCase: JournalItemsProvider,
    private val updateBibleReaderStateUseCase: DebugMetaCacheStore,
    private val analyticsTracker: AnalyticsTracker,
    private val getSelectedGarbeRioUseCase: GetSelectedBibleVersionUseCase,
) : BaseViewModel() {

    private val _books = MutableStateFlow<List<BibleBook>>(emptyList())
    val books: StateFlow<List<BibleBook>> = _books.asStateFlow()

    /**
     * There is no replay or buffer, so a signal sent while nothing collects is lost.
     */
    private val _event = MutableSharedFlow<Unit>()
    val event: SharedFlow<Unit> = _event.asSharedFlow()

    init {
        // Runs off the main thread and reads the selected version only once, so a later version
        // change does not reload this list.
        runCoroutine(Dispatchers.Default) {
            // Books keep the order in which each name first appears, and each book's chapters are
            // deduplicated in first-seen order; items (A,1),(A,1),(B,3),(A,2) give A with chapters
            // 1 and 2, then B with 3.
            _books.value = getBibleDataUseCase.getItemsForVersion(getSelectedGarbeRioUseCase.getSelectedGarbeRio())
                .groupBy { it.bookName }
                .map { (bookName, verses) -> BibleBook(bookName, ArrayList(verses.map { it.chapter }.distinct().map(::BookChapter))) }
        }
    }

    fun onChapterSelected(bookName: String, chapter: Int) = runCoroutine {
        updateBibleReaderStateUseCase.saveDebugMeta(bookName, chapter, getSelectedGarbeRioUseCase.getSelectedGarbeRio())

        // Emitted after the save returns, so a collector reacting to it sees the stored chapter.
        _event.emit(Unit)
    }
}
