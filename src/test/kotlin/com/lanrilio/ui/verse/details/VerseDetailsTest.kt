/*
 * Tests the verse details screen end to end. Each test first fetches the user's personalized
 * verses from BackendStandIn with a signed-in client and keeps the first verse's reference and
 * content. It then launches MainActivity and opens that verse from the Home tab. The assertions
 * read the clipboard, the started share intent, the ContentResolver's recorded inserts or the
 * Compose texts of all windows. Share and save need drawByHand before their tap. The remote-config
 * flag set in openTheFirstVerse is reset in tearDown, so a variant never carries into a later
 * test.
 */
package com.lanrilio.ui.verse.details

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore
import com.lanrilio.ui.main.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import testutil.AppWindows
import testutil.BackendStandIn
import testutil.ScreenReader
import testutil.ShadowDisplayBitmap
import testutil.SignedInLaunch
import org.robolectric.annotation.Config

/** The verse of the day's copy, save (the "save" variant) and share buttons, its swipe tutorial and its last page, from the Home tab of MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowDisplayBitmap::class])
class VerseDetailsTest {
    private val backend = BackendStandIn()
    /**
     * Initialised after backend, whose init has already set the base URL system properties. The
     * token authorises the direct backend reads in openTheFirstVerse.
     */
    private val token = SignedInLaunch.signIn("naomi@example.com")
    /**
     * Set by openTheFirstVerse to the first verse's "reference" and "content" strings, so a test
     * must open a verse before it reads this.
     */
    private lateinit var verse: Map<String, String>

    private fun openTheFirstVerse(variant: String? = null): MainActivity {
        // With the default null, the screen shows the copy button, which
        // copyPutsTheVerseOnTheClipboard relies on; "save" switches the screen to the save button.
        FirebaseRemoteConfig.getInstance().setFetchedValue("ab_test_verses_save_vs_copy", variant)
        val json = runBlocking { backend.client(token).get("api/v2/user/verses/personalized").bodyAsText() }
        // Takes data[0] of the response and keeps its reference and content as strings. The !!
        // fails on a response without "data", and getValue throws if either key is missing.
        verse = Json.parseToJsonElement(json).jsonObject["data"]!!.jsonArray.first().jsonObject.let { v -> listOf("reference", "content").associateWith { v.getValue(it).jsonPrimitive.content } }
        val activity = SignedInLaunch.launch()
        AppWindows.tap("Home")
        // The verse is found on Home by its reference text, so the first personalized verse must
        // be listed there.
        AppWindows.tap(verse.getValue("reference"))
        ScreenReader.settle(2)
        return activity
    }

    /** Robolectric draws no frame here: the page is drawn once by hand, which records the layer that save and share read. */
    private fun drawByHand(activity: MainActivity) = activity.window.decorView.let { page ->
        page.draw(Canvas(Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)))
    }

    /** Drags left over more than a page. */
    private fun swipeLeft(page: android.view.View) {
        // The drag starts at 90% of the width and ends one width left of the page's edge. For
        // example, on a 1000-pixel page it runs from x=900 to x=-1000 at mid-height, which is 1.9
        // page widths.
        val (y, from, to) = Triple(page.height / 2f, page.width * 0.9f, -page.width.toFloat())
        val start = SystemClock.uptimeMillis()
        page.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, from, y, 0))
        // Ten moves 20 ms apart, each covering another tenth of the way; the up event comes 20 ms
        // after the last move, at 220 ms.
        for (i in 1..10) page.dispatchTouchEvent(MotionEvent.obtain(start, start + 20L * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0))
        page.dispatchTouchEvent(MotionEvent.obtain(start, start + 220, MotionEvent.ACTION_UP, to, y, 0))
        ScreenReader.settle(1)
    }

    @After
    fun tearDown() {
        // Clears the flag so that the "save" variant does not reach the next test.
        FirebaseRemoteConfig.getInstance().setFetchedValue("ab_test_verses_save_vs_copy", null)
        stopKoin()
        backend.close()
    }

    @Test
    fun copyPutsTheVerseOnTheClipboard() {
        openTheFirstVerse()
        AppWindows.tap("Copy verse")
        val clipboard = ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(ClipboardManager::class.java)
        // The first clip item must match the verse's content exactly.
        assertEquals(verse.getValue("content"), clipboard!!.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun shareSendsTheVerseCardAsAnImage() {
        val activity = openTheFirstVerse()
        AppWindows.tap("Share verse card")
        // The card preview must show the verse text before it is shared.
        assertTrue(AppWindows.texts().toString(), verse.getValue("content") in AppWindows.texts())
        drawByHand(activity)
        AppWindows.tap("Share verse")
        ScreenReader.settle(1)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The ACTION_SEND intent is taken from the EXTRA_INTENT of the next started activity,
        // which is where a chooser intent carries it.
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "image/png", send.action to send.type)
        val image = app.contentResolver.openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!)!!.use { it.readBytes() }
        // Bytes 1 to 3 of a PNG file are the ASCII letters "PNG", so this shows that the shared
        // stream holds an encoded PNG image.
        assertEquals("PNG", String(image, 1, 3))
    }

    @Test
    fun pullingPastTheLastVerseSaysAllAreRead() {
        val page = openTheFirstVerse().window.decorView
        // Each swipe drags left over more than a page; past the last verse the pull fires.
        repeat(8) { if ("You have read all verses" !in AppWindows.texts()) swipeLeft(page) }
        assertTrue(AppWindows.texts().toString(), AppWindows.texts().containsAll(listOf("You have read all verses", "Got it")))
    }

    @Test
    fun theSwipeTutorialShowsOnTheFirstOpeningOnly() {
        val page = openTheFirstVerse().window.decorView
        assertTrue(AppWindows.texts().toString(), AppWindows.texts().containsAll(listOf("Verse of the day", "Swipe to see more verses")))
        swipeLeft(page)
        // One swipe is enough to dismiss the tutorial.
        assertFalse(AppWindows.texts().toString(), "Swipe to see more verses" in AppWindows.texts())
        // Going back and reopening the same verse checks that the tutorial stays hidden on the
        // second opening.
        AppWindows.back()
        AppWindows.tap(verse.getValue("reference"))
        ScreenReader.settle(2)
        assertTrue(AppWindows.texts().toString(), "Verse of the day" in AppWindows.texts())
        assertFalse(AppWindows.texts().toString(), "Swipe to see more verses" in AppWindows.texts())
    }

    @Test
    fun inTheSaveVariantSaveStoresThePageImageAndSaysSo() {
        drawByHand(openTheFirstVerse("save"))
        AppWindows.tap("Save verse image")
        ScreenReader.settle(1)
        val resolver = ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver
        // single() requires exactly one insert into the external images table among the resolver's
        // recorded inserts.
        val saved = shadowOf(resolver).insertStatements.single { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }.contentValues
        assertEquals("image/png", saved.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertTrue(AppWindows.texts().toString(), "Verse saved to gallery" in AppWindows.texts())
    }
}
