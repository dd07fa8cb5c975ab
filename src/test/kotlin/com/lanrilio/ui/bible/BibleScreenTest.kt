/*
 * Drives the Bible reader in MainActivity under Robolectric with a signed-in user against
 * BackendStandIn. It covers chapter and translation switching, text size from the reader settings
 * dialog, and highlights and notes. Every test first calls openReader, which launches the
 * activity, taps the Bible tab and lays out every Compose root. The helpers then find the single
 * page TextView, set selections directly on its Spannable text, and count the spans it draws.
 * tearDown stops Koin and closes the backend after each test, so the next launch starts from a
 * fresh container.
 */
package com.lanrilio.ui.bible

import android.text.Selection
import android.text.Spannable
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.core.view.children
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.graphics.toArgb
import app.highlights.HighlightColor
import com.lanrilio.ui.main.MainActivity
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testutil.AppWindows
import testutil.BackendStandIn
import testutil.ScreenReader
import testutil.SignedInLaunch

/** The Bible reader from MainActivity with a signed-in user who has read nothing yet. */
@RunWith(RobolectricTestRunner::class)
class BibleScreenTest {
    private val backend = BackendStandIn()
    /**
     * signIn returns the access token that is used later to read this user's saved highlights
     * straight from the backend.
     */
    private val token = SignedInLaunch.signIn("lydia@example.com")

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /**
     * Set only by openReader; calling layOut before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    /** Launches the app and opens the reader in the Bible tab. */
    private fun openReader() {
        activity = SignedInLaunch.launch()
        AppWindows.tap("Bible")
        layOut()
    }

    /** The chapter text on the reader's page. */
    private fun page(): TextView = AppWindows.textViews().single()

    /**
     * Returns the view itself if it is a Compose root; otherwise it flattens the roots of a
     * ViewGroup's children. Other leaf views give an empty list.
     */
    private fun roots(v: View): List<ViewRootForTest> = if (v is ViewRootForTest) listOf(v) else (v as? ViewGroup)?.children?.flatMap(::roots)?.toList().orEmpty()

    /** Lays the screen out as drawing would (e.g. a book's chapter grid, the tab's pager page). */
    private fun layOut() {
        // Forces measure and layout on every root, then idles so the work queued by that layout
        // runs before anything is read.
        roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        ScreenReader.idle()
    }

    /** Taps [text] once the screen is laid out. */
    private fun tapLaidOut(text: String) {
        // Laying out first makes items that only exist after measuring, such as a book's chapter
        // numbers, findable by text.
        layOut()
        AppWindows.tap(text)
    }

    /** Moves the slider of the dialog over the reader (reader settings) to [value]. */
    private fun slide(value: Float) {
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        // Walks the semantics tree of the latest dialog's single Compose root depth-first and runs
        // the first SetProgress action it finds with value. The !! operators throw if the dialog
        // has no window or the action is missing.
        nodes(roots(ShadowDialog.getLatestDialog().window!!.decorView).single().semanticsOwner.rootSemanticsNode).first { SemanticsActions.SetProgress in it.config }.config[SemanticsActions.SetProgress].action!!(value)
        ScreenReader.settle(1)
    }

    private fun assertShows(title: String, text: String) {
        // The message argument prints every visible text when the assertion fails.
        assertTrue(AppWindows.texts().toString(), title in AppWindows.texts())
        assertTrue(page().text.toString(), page().text.startsWith(text))
    }

    @Test
    fun theReaderJumpsToAChosenChapterAndKeepsItForItsTranslationOnly() {
        openReader()
        // The reader opens on NIV Genesis 1; the page text starts with the verse mark ¹ before
        // verse 1.
        assertShows("Genesis 1", "¹NIV text not included Genesis 1:1")

        // Tapping the title opens the book list; tapping Psalms and then chapter 23 jumps the
        // reader there.
        AppWindows.tap("Genesis 1")
        AppWindows.tap("Psalms")
        tapLaidOut("23")
        assertShows("Psalms 23", "¹NIV text not included Psalms 23:1")

        AppWindows.tap("NIV")
        AppWindows.tap("King James Version")
        // Switching to KJV shows Genesis 1, not Psalms 23, so the chosen chapter was kept for NIV
        // only.
        assertShows("Genesis 1", "¹In the beginning God created the heaven and the earth.")

        AppWindows.tap("KJV")
        AppWindows.tap("New International Version")
        // Back on NIV, the reader returns to its remembered Psalms 23.
        assertShows("Psalms 23", "¹NIV text not included Psalms 23:1")
    }

    @Test
    fun theTextSizeChosenInTheReaderSettingsSizesThePage() {
        openReader()
        // The page's default size is the baseline for the ratio checked below.
        val medium = page().textSize

        AppWindows.tap("Aa")
        slide(7f)

        // Slider value 7 must scale the text by 32/15: a 15 px page becomes 32 px. The tolerance
        // allows 0.01 px of float rounding.
        assertEquals(medium * 32 / 15, page().textSize, 0.01f)
    }

    /** Selects [start] until [end] of the page and picks [action] in the highlight popup. */
    private fun select(start: Int, end: Int, action: String) {
        // The cast throws ClassCastException if the page text is not Spannable. Settling lets the
        // selection popup appear before action is tapped.
        Selection.setSelection(page().text as Spannable, start, end)
        ScreenReader.settle(1)
        AppWindows.tap(action)
    }

    /** How many spans of [kind] the page draws. */
    private fun drawn(kind: Class<*>) = (page().text as Spanned).let { it.getSpans(0, it.length, kind).size }

    @Test
    fun aColourANoteAndAnUnderlineAreDrawnAtOnceAndListedInTheLibrary() {
        openReader()

        // Offsets 1 to 20 skip the verse mark ¹ at offset 0. A green highlight there draws one
        // background span.
        select(1, 20, "Highlight")
        AppWindows.tap("green")
        assertEquals(1, drawn(BackgroundColorSpan::class.java))
        // A note over 36 to 57 draws a second background span.
        select(36, 57, "Add note")
        AppWindows.type("Made in the beginning")
        AppWindows.tap("Save")
        assertEquals(2, drawn(BackgroundColorSpan::class.java))
        // An underline over 71 to 83 adds an UnderlineSpan and leaves the background count at 2.
        select(71, 83, "Highlight")
        AppWindows.tap("underline")
        assertEquals(listOf(2, 1), listOf(drawn(BackgroundColorSpan::class.java), drawn(UnderlineSpan::class.java)))
        // Removing over 72 to 80, a range inside the underline, drops the whole underline.
        select(72, 80, "Remove highlight")
        assertEquals(listOf(2, 0), listOf(drawn(BackgroundColorSpan::class.java), drawn(UnderlineSpan::class.java)))
        select(1, 20, "Highlight")
        AppWindows.tap("Highlight")
        AppWindows.tap("pink")
        select(2, 10, "Add note")
        AppWindows.type("Recoloured")
        AppWindows.tap("Save")
        // Exactly one background span may cover offset 1, and it must carry pink's ARGB. So the
        // note added at 2 to 10 inside that range does not replace the colour.
        assertEquals(HighlightColor.PINK.color.toArgb(), (page().text as Spanned).getSpans(1, 2, BackgroundColorSpan::class.java).single().backgroundColor)

        AppWindows.tap("Profile")
        AppWindows.tap("Highlights")
        // "NIV text not includ" is the 19 characters at offsets 1 to 20, and it is listed next to
        // the full excerpt and the note text.
        assertTrue(AppWindows.texts().toString(), AppWindows.texts().containsAll(listOf("NIV text not includ", "NIV text not included", "Made in the beginning")))
        val saved = JSONObject(backend.client(token).use { runBlocking { it.get("api/v2/user/highlights").bodyAsText() } }).getJSONArray("data")
        // The backend holds two entries, so the removed underline is not stored, and the entry at
        // index 1 carries the pink colour.
        assertEquals(listOf(2, "pink"), listOf(saved.length(), saved.getJSONObject(1).getJSONObject("markup").getString("color")))
    }
}
