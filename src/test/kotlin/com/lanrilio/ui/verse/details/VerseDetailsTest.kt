package com.lanrilio.ui.verse.details

import android.content.ClipboardManager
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

/** The verse of the day's copy, save (the "save" variant) and share buttons (the share page's own send needs a drawn layer, which Robolectric does not draw), from the Home tab of MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowDisplayBitmap::class])
class VerseDetailsTest {
    private val backend = BackendStandIn()
    private val token = SignedInLaunch.signIn("naomi@example.com")
    private lateinit var verse: Map<String, String>

    private fun openTheFirstVerse(variant: String? = null): MainActivity {
        FirebaseRemoteConfig.getInstance().setFetchedValue("ab_test_verses_save_vs_copy", variant)
        val json = runBlocking { backend.client(token).get("api/v2/user/verses/personalized").bodyAsText() }
        verse = Json.parseToJsonElement(json).jsonObject["data"]!!.jsonArray.first().jsonObject.let { v -> listOf("reference", "content").associateWith { v.getValue(it).jsonPrimitive.content } }
        val activity = SignedInLaunch.launch()
        AppWindows.tap("Home")
        AppWindows.tap(verse.getValue("reference"))
        ScreenReader.settle(2)
        return activity
    }

    @After
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().setFetchedValue("ab_test_verses_save_vs_copy", null)
        stopKoin()
        backend.close()
    }

    @Test
    fun copyPutsTheVerseOnTheClipboard() {
        openTheFirstVerse()
        AppWindows.tap("Copy verse")
        val clipboard = ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(ClipboardManager::class.java)
        assertEquals(verse.getValue("content"), clipboard!!.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun shareOpensTheVerseCard() {
        openTheFirstVerse()
        AppWindows.tap("Share verse card")
        val texts = AppWindows.texts()
        assertTrue(texts.toString(), verse.getValue("content") in texts && "Share verse" in texts)
    }

    @Test
    fun inTheSaveVariantSaveStoresThePageImageAndSaysSo() {
        val page = openTheFirstVerse("save").window.decorView
        // Robolectric draws no frame here: the page is drawn once by hand, which records the layer that save reads.
        page.draw(Canvas(Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)))
        AppWindows.tap("Save verse image")
        ScreenReader.settle(1)
        val resolver = ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver
        val saved = shadowOf(resolver).insertStatements.single { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }.contentValues
        assertEquals("image/png", saved.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertTrue(AppWindows.texts().toString(), "Verse saved to gallery" in AppWindows.texts())
    }
}
