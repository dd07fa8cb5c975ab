package com.lanrilio.ui.chats.chat

import app.core.JsonConfigs
import app.navigation4.BottomTab
import app.sync.RefreshCaches
import data.prefs.write
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import network.BackendConfig
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import remote.ApiHolder
import testutil.BackendStandIn
import testutil.ScreenInput
import testutil.ShadowRive
import testutil.SignedInLaunch

/** The assistant chat, opened by the launcher's chat shortcut on a signed-in device. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRive::class], instrumentedPackages = ["app.rive.runtime.kotlin.core"])
class ChatTest {
    private val backend = BackendStandIn()
    private val token = SignedInLaunch.signIn("chat@example.com")
    private val client = HttpClient(CIO) {
        install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
        defaultRequest { url(BackendConfig.appBaseUrl); contentType(ContentType.Application.Json); bearerAuth(token) }
    }
    private val api = ApiHolder(client, RefreshCaches())

    @After
    fun tearDown() {
        stopKoin()
        client.close()
        backend.close()
    }

    @Test
    fun confirmedNewChatClearsTheHistory() {
        runBlocking { api.sendChatMessage("Hello").getOrThrow() }
        val activity = SignedInLaunch.launch("chat_shortcut_id")
        assertTrue(ScreenInput.texts(activity).contains("Hello"))

        ScreenInput.tap(activity, "New chat")
        ScreenInput.tap(activity, "Delete", seconds = 3)

        assertFalse(ScreenInput.texts(activity).contains("Hello"))
        assertTrue(runBlocking { api.getChatMessages(10, null).getOrThrow() }.isEmpty())
    }

    @Test
    fun theNinthLeaveAsksForARatingThenGoesBackToTheTabs() {
        runBlocking { SignedInLaunch.component.appPreferencesProvider.get().chatOpenCount.write(8) }
        val activity = SignedInLaunch.launch("chat_shortcut_id")

        ScreenInput.back(activity)
        ScreenInput.tap(activity, "star_4", seconds = 1)
        ScreenInput.tap(activity, "Send feedback")

        val texts = ScreenInput.texts(activity)
        assertFalse(texts.contains("How helpful is the assistant?"))
        assertTrue(texts.toString(), texts.contains(BottomTab.Journal.label))
    }
}
