/*
 * Loads the bundled KJV and NIV JSON assets into a TranslationStore, selects KJV through
 * GarbeRioViewModel, and checks that BibleBooksViewModel lists the books and chapters built from
 * those cached verses. The store, preferences and analytics are fields built on the Robolectric
 * application context, and every object in the test shares them. The order matters: the bundle
 * must be loaded and the KJV selection joined before any books view model is created. The books
 * list is then polled until it is non-empty, and JournalItemsProvider reads the same store for the
 * per-version verse checks.
 */
package com.lanrilio.ui.bible

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.user.UserApiClient
import app.analytics3.AppAnalyticsTracker
import app.bible.books.BookChapter
import app.cache.store.BibleData
import app.cache.store.TranslationStore
import app.content.model.GarbeRio
import app.core.JsonConfigs
import app.journal.domain.DebugMetaCacheStore
import app.journal.domain.JournalItemsProvider
import app.prefs.AppPreferences
import app.sync.RefreshCaches
import bible.GetSelectedBibleVersionUseCase
import bible.TranslationListUseCase
import bible.TranslationPreferenceUseCase
import com.lanrilio.ui.bible.books.BibleBooksViewModel
import com.lanrilio.ui.bible.version.GarbeRioViewModel
import io.ktor.client.HttpClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BibleReaderTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val preferences = AppPreferences(context)
    /**
     * The store is filled straight from assets by loadBundledBible, not through the UserApiClient
     * it is given.
     */
    private val store = TranslationStore(context, UserApiClient(HttpClient(), HttpClient()), preferences, RefreshCaches())
    private val analytics = AppAnalyticsTracker(context)

    /** What LoadBibleDataAction does at the main screen's start (MainViewModel is not joined yet). */
    private fun loadBundledBible() {
        // Decodes an asset with the shared Json config and keeps only its verses list; a missing
        // asset makes assets.open throw, which fails the test.
        fun read(name: String) = JsonConfigs.defaultJson.decodeFromString<BibleData>(
            context.assets.open(name).bufferedReader().use { it.readText() }).verses
        // kjv.json goes to cachedJourneys and niv.json to cachedModules; the assertions at the end
        // read them back as the KJV and NIV verse lists.
        store.cachedJourneys = read("kjv.json")
        store.cachedModules = read("niv.json")
    }

    /**
     * Each call builds a new view model over a new JournalItemsProvider on the shared store, so it
     * reads whatever version preferences hold at that moment.
     */
    private fun booksViewModel() = BibleBooksViewModel(
        JournalItemsProvider(store), DebugMetaCacheStore(preferences), analytics, GetSelectedBibleVersionUseCase(preferences),
    )

    /**
     * Re-reads every 20 ms until done accepts the value. withTimeout throws after 5,000 ms, so
     * there are about 250 polls at most; a value that is ready after 100 ms takes roughly 6 reads.
     */
    private suspend fun <T> awaitValue(read: () -> T, done: (T) -> Boolean): T = withTimeout(5_000) {
        var value = read()
        while (!done(value)) { delay(20); value = read() }
        value
    }

    @Test
    fun bundledKjvChaptersAreListedWithTheirText() = runBlocking {
        loadBundledBible()
        // join waits for the selection job, so preferences already hold KJV when the first books
        // view model is built.
        GarbeRioViewModel(
            GetSelectedBibleVersionUseCase(preferences), TranslationListUseCase(store), TranslationPreferenceUseCase(preferences), analytics,
        ).selectGarbeRio(GarbeRio.KJV).join()

        // The read lambda creates a fresh view model on every poll, so each poll starts a new load
        // instead of waiting on one instance.
        val books = awaitValue({ booksViewModel().books.value }) { it.isNotEmpty() }

        assertEquals(listOf("Genesis", "Psalms", "John"), books.map { it.bookName })
        // books[1] is Psalms; (1..23).map(::BookChapter) gives the 23 BookChapter values 1 through
        // 23 in order.
        assertEquals((1..23).map(::BookChapter), books[1].chapters)
        val john1 = JournalItemsProvider(store).getItemsForVersion(GarbeRio.KJV).filter { it.bookName == "John" && it.chapter == 1 }
        // KJV John 1 must hold exactly 51 verses.
        assertEquals(51, john1.size)
        assertTrue(john1.first().text.startsWith("In the beginning was the Word"))
        // The NIV list's first verse begins with the text stored in niv.json, which shows that the
        // second asset was read as the NIV version.
        assertTrue(JournalItemsProvider(store).getItemsForVersion(GarbeRio.NIV).first().text.startsWith("[NIV text not included]"))
    }
}
