package com.lanrilio.ui.chats.chat

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import api.user.AuthRemoteService
import app.analytics3.AppAnalyticsTracker
import app.chat.AppPreferencesHolder
import app.chat.ChatMessageFetcher
import app.chat.ChatMessageLoader
import app.chat.ChatRepositoryHolder
import app.chat.DebugMetaChecker
import app.chat.DebugMetaCounter
import app.chat.PreferencesHolder
import app.content.model.LoadStatus
import app.core.JsonConfigs
import app.core.base.BotMessage
import app.core.base.InitialLoadEvent
import app.core.base.InputMessageUpdated
import app.core.base.UserMessage
import app.prefs.AppPreferences
import app.sync.RefreshCaches
import com.lanrilio.core.navigation.KotlinSerializer
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navargs.encodeArguments
import network.BackendConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import remote.ApiHolder
import testutil.BackendStandIn
import ui.chats.chat.ChatScreenArgs

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatViewModelTest {
    private val backend = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val plainClient = HttpClient(CIO) {
        install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
        defaultRequest { url(BackendConfig.appBaseUrl); contentType(ContentType.Application.Json) }
    }

    private val token = runBlocking {
        AuthRemoteService(plainClient).signUp("chat@example.com", "secret123", "Cid", null).getOrThrow()!!.accessToken
    }
    private val client = HttpClient(CIO) {
        install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
        defaultRequest { url(BackendConfig.appBaseUrl); contentType(ContentType.Application.Json); bearerAuth(token) }
    }
    private val api = ApiHolder(client, RefreshCaches())
    private val prefs = AppPreferences(context)
    private val args = encodeArguments(ChatScreenArgs(emptyList(), "", false), KotlinSerializer(ChatScreenArgs.serializer()))
    // Created on first use: its start loads the history once and caches it.
    private val viewModel by lazy {
        ChatViewModel(
            SavedStateHandle(mapOf("args" to args)), ChatMessageFetcher(api), ChatMessageLoader(api),
            ChatRepositoryHolder(api), DebugMetaCounter(prefs), DebugMetaChecker(prefs), PreferencesHolder(prefs),
            AppPreferencesHolder(prefs), AppAnalyticsTracker(context),
        )
    }

    @After
    fun tearDown() {
        client.close()
        plainClient.close()
        backend.close()
    }

    @Test
    fun sentMessageShowsTheAssistantsReply() = runBlocking {

        // The history (empty here) is loaded first, so it cannot replace the conversation below.
        viewModel.handleEventAsync(InitialLoadEvent)
        viewModel.handleEvent(InputMessageUpdated(TextFieldValue("Where can I find peace?"), true))

        val state = withTimeout(20_000) {
            // The input is cleared once the send call has returned, which may come after the reply shows.
            viewModel.uiState.first { s ->
                s.chatItems.any { it is BotMessage && it.state == LoadStatus.SUCCESS } && s.inputMessage.text.isEmpty()
            }
        }
        val user = state.chatItems.filterIsInstance<UserMessage>().single()
        val reply = state.chatItems.filterIsInstance<BotMessage>().single()
        assertEquals("Where can I find peace?", user.message)
        assertTrue(reply.message, reply.message.contains("peace", ignoreCase = true))
        // The backend now holds both messages of the conversation.
        assertEquals(2, api.getChatMessages(10, null).getOrThrow().size)
    }
}
