package com.lanrilio.ui.highlights

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.user.AuthRemoteService
import app.cache.store.SessionManager
import app.core2.SingletonComponentImpl
import com.lanrilio.DuomoApp
import com.lanrilio.ui.main.MainActivity
import app.core.JsonConfigs
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.http.ContentType
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import network.BackendConfig
import io.ktor.client.request.setBody
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import testutil.AppWindows
import testutil.BackendStandIn
import testutil.ScreenReader
import testutil.ShadowRive

/** The highlights library and the Bible reader it opens, from MainActivity with a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRive::class], instrumentedPackages = ["app.rive.runtime.kotlin.core"])
class HighlightsLibraryTest {
    private val backend = BackendStandIn()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /** Ruth signs up at the backend and signs in on this device; returns her token. */
    private fun signIn(): String {
        val token = client().use { runBlocking { AuthRemoteService(it).signUp("ruth@example.com", "secret123", "Ruth", null).getOrThrow()!!.accessToken } }
        backend.post("_test/subscription", """{"email": "ruth@example.com", "status": "active"}""")
        val app = ApplicationProvider.getApplicationContext<DuomoApp>()
        val sessions = (app.generatedComponent() as SingletonComponentImpl).sessionManagerProvider.get() as SessionManager
        assertTrue(runBlocking { sessions.login("ruth@example.com", "secret123").getOrThrow() })
        return token
    }

    private fun client(token: String? = null) = HttpClient(CIO) {
        install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
        defaultRequest { url(BackendConfig.appBaseUrl); contentType(ContentType.Application.Json); token?.let { bearerAuth(it) } }
    }

    /** Ruth's highlight of [text] in a Bible chapter, made at the backend. */
    private fun highlight(token: String, text: String, book: Int, chapter: Int, version: String) = client(token).use {
        runBlocking { it.post("api/v2/user/highlights") {
            setBody(TextContent("""{"content":"$text","startIndexInSource":1,"source":{"bookId":$book,"chapterId":$chapter,"garbeRio":"$version"},"markup":{"color":"green"}}""", ContentType.Application.Json))
        } }
    }

    private fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        ShadowChoreographer.setPaused(true)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { ScreenReader.settle() }
    }

    /** The chapter text on the reader's page. */
    private fun page(): TextView = AppWindows.textViews().single()

    @Test
    fun theHighlightsLibraryListsABackendHighlightAndOpensItsChapter() {
        highlight(signIn(), "NIV text not included John 1:1", 43, 1, "NIV")
        launch()

        AppWindows.tap("Profile")
        AppWindows.tap("Highlights")
        assertTrue(AppWindows.texts().toString(), "NIV text not included John 1:1" in AppWindows.texts())
        AppWindows.tap("NIV text not included John 1:1")
        AppWindows.tap("Start")

        assertTrue(AppWindows.texts().toString(), "John 1" in AppWindows.texts())
        assertTrue(page().text.toString(), page().text.startsWith("¹NIV text not included John 1:1"))
    }
}
