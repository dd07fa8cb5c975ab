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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import testutil.AppWindows
import testutil.BackendStandIn
import testutil.ScreenReader
import testutil.SignedInLaunch

/** The verse of the day's copy and share buttons (the share page's own send needs a drawn layer, which Robolectric does not draw), from the Home tab of MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class VerseDetailsTest {
    private val backend = BackendStandIn()
    private val token = SignedInLaunch.signIn("naomi@example.com")
    private lateinit var verse: Map<String, String>

    @Before
    fun openTheFirstVerse() {
        val json = runBlocking { backend.client(token).get("api/v2/user/verses/personalized").bodyAsText() }
        verse = Json.parseToJsonElement(json).jsonObject["data"]!!.jsonArray.first().jsonObject.let { v -> listOf("reference", "content").associateWith { v.getValue(it).jsonPrimitive.content } }
        SignedInLaunch.launch()
        AppWindows.tap("Home")
        AppWindows.tap(verse.getValue("reference"))
        ScreenReader.settle(2)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun copyPutsTheVerseOnTheClipboard() {
        AppWindows.tap("Copy verse")
        val clipboard = ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(ClipboardManager::class.java)
        assertEquals(verse.getValue("content"), clipboard!!.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun shareOpensTheVerseCard() {
        AppWindows.tap("Share verse card")
        val texts = AppWindows.texts()
        assertTrue(texts.toString(), verse.getValue("content") in texts && "Share verse" in texts)
    }
}
