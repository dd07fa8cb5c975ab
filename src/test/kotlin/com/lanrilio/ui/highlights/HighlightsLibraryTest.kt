/*
 * Seeds a highlight at the backend with the user's token, then launches the signed-in app and
 * reaches the highlights library through the Profile tab by tapping shown texts. One test follows
 * the listed highlight into the Bible reader and checks the chapter title and the page's opening.
 * The other edits the highlight's note and checks that the library swaps the old note for the new
 * one without being reopened.
 */
package com.lanrilio.ui.highlights

import android.widget.TextView
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import testutil.AppWindows
import testutil.BackendStandIn
import testutil.SignedInLaunch

/** The highlights library and the Bible reader it opens, from MainActivity with a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class HighlightsLibraryTest {
    /**
     * A new test instance, and so a new backend, is made for each test; tearDown closes it.
     */
    private val backend = BackendStandIn()

    @After
    fun tearDown() {
        // Stopped after each test so that the next test's Application can start Koin afresh.
        stopKoin()
        backend.close()
    }

    /** The user's highlight of [text] in a Bible chapter, made at the backend. */
    private fun highlight(token: String, text: String, book: Int, chapter: Int, version: String, note: String = "") = backend.client(token).use {
        runBlocking { it.post("api/v2/user/highlights") {
            // In these tests, book 43 and chapter 1 are the chapter that the reader later titles
            // John 1.
            setBody("""{"content":"$text","startIndexInSource":1,"source":{"bookId":$book,"chapterId":$chapter,"garbeRio":"$version"},"markup":{"color":"green"},"note":{"content":"$note"}}""")
        } }
    }

    /** The chapter text on the reader's page. */
    private fun page(): TextView = AppWindows.textViews().single()

    @Test
    fun theHighlightsLibraryListsABackendHighlightAndOpensItsChapter() {
        highlight(SignedInLaunch.signIn("ruth@example.com"), "NIV text not included John 1:1", 43, 1, "NIV")
        SignedInLaunch.launch()

        AppWindows.tap("Profile")
        AppWindows.tap("Highlights")
        assertTrue(AppWindows.texts().toString(), "NIV text not included John 1:1" in AppWindows.texts())
        AppWindows.tap("NIV text not included John 1:1")
        AppWindows.tap("Start")

        assertTrue(AppWindows.texts().toString(), "John 1" in AppWindows.texts())
        // The page opens with a superscript verse number 1 followed by the seeded text, which
        // matches the highlight's start index of 1.
        assertTrue(page().text.toString(), page().text.startsWith("¹NIV text not included John 1:1"))
    }

    @Test
    fun anEditedNoteShowsInTheLibraryAtOnce() {
        highlight(SignedInLaunch.signIn("ruth@example.com"), "NIV text not included John 1:1", 43, 1, "NIV", "Light in the dark")
        SignedInLaunch.launch()
        AppWindows.tap("Profile")
        AppWindows.tap("Highlights")

        AppWindows.tap("NIV text not included John 1:1")
        AppWindows.tap("Edit note")
        AppWindows.type("The Word was first")
        AppWindows.tap("Save")

        // Both checks run on the same library screen: the new note is shown and the old one is
        // gone.
        assertTrue(AppWindows.texts().toString(), "The Word was first" in AppWindows.texts() && "Light in the dark" !in AppWindows.texts())
    }
}
