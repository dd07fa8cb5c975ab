package com.lanrilio.ui.bible

import android.text.Selection
import android.text.Spannable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.core.view.children
import androidx.compose.ui.semantics.SemanticsActions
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
    private val token = SignedInLaunch.signIn("lydia@example.com")

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    private lateinit var activity: MainActivity

    /** Launches the app and opens the reader ("bible", which the highlights menu opens) through the main screen's navigation. */
    private fun openReader() {
        activity = SignedInLaunch.launch()
        SignedInLaunch.navigate(activity) { it.navigate("bible") }
    }

    /** The chapter text on the reader's page. */
    private fun page(): TextView = AppWindows.textViews().single()

    private fun roots(v: View): List<ViewRootForTest> = if (v is ViewRootForTest) listOf(v) else (v as? ViewGroup)?.children?.flatMap(::roots)?.toList().orEmpty()

    /** Taps [text] once the screen is laid out, as drawing would lay it out (e.g. a book's chapter grid). */
    private fun tapLaidOut(text: String) {
        roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        ScreenReader.idle()
        AppWindows.tap(text)
    }

    /** Moves the slider of the dialog over the reader (reader settings) to [value]. */
    private fun slide(value: Float) {
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        nodes(roots(ShadowDialog.getLatestDialog().window!!.decorView).single().semanticsOwner.rootSemanticsNode).first { SemanticsActions.SetProgress in it.config }.config[SemanticsActions.SetProgress].action!!(value)
        ScreenReader.settle(1)
    }

    private fun assertShows(title: String, text: String) {
        assertTrue(AppWindows.texts().toString(), title in AppWindows.texts())
        assertTrue(page().text.toString(), page().text.startsWith(text))
    }

    @Test
    fun theReaderJumpsToAChosenChapterAndKeepsItForItsTranslationOnly() {
        openReader()
        assertShows("Genesis 1", "¹NIV text not included Genesis 1:1")

        AppWindows.tap("Genesis 1")
        AppWindows.tap("John")
        tapLaidOut("1")
        assertShows("John 1", "¹NIV text not included John 1:1")

        AppWindows.tap("NIV")
        AppWindows.tap("King James Version")
        assertShows("Genesis 1", "¹In the beginning God created the heaven and the earth.")

        AppWindows.tap("KJV")
        AppWindows.tap("New International Version")
        assertShows("John 1", "¹NIV text not included John 1:1")
    }

    @Test
    fun theTextSizeChosenInTheReaderSettingsSizesThePage() {
        openReader()
        val medium = page().textSize

        AppWindows.tap("Aa")
        slide(7f)

        assertEquals(medium * 32 / 15, page().textSize, 0.01f)
    }

    @Test
    fun aNoteOnASelectedPassageIsSavedAtTheBackend() {
        openReader()
        Selection.setSelection(page().text as Spannable, 1, 20)
        ScreenReader.settle(1)

        AppWindows.tap("Add note")
        AppWindows.type("Made in the beginning")
        AppWindows.tap("Save")

        val saved = backend.client(token).use { runBlocking { it.get("api/v2/user/highlights").bodyAsText() } }
        val highlight = JSONObject(saved).getJSONArray("data").getJSONObject(0)
        assertEquals("NIV text not includ", highlight.getString("content"))
        assertEquals("Made in the beginning", highlight.getJSONObject("note").getString("content"))
    }

    @Test
    fun aColourPickedForASelectedPassageIsSavedAtTheBackend() {
        openReader()
        Selection.setSelection(page().text as Spannable, 1, 20)
        ScreenReader.settle(1)

        AppWindows.tap("Highlight")
        AppWindows.tap("green")

        val saved = backend.client(token).use { runBlocking { it.get("api/v2/user/highlights").bodyAsText() } }
        val highlight = JSONObject(saved).getJSONArray("data").getJSONObject(0)
        assertEquals("NIV text not includ", highlight.getString("content"))
        assertEquals("green", highlight.getJSONObject("markup").getString("color"))
    }
}
