/*
 * Drives the assistant chat in MainActivity, opened through the chat shortcut or the Chat tab, and
 * checks the screen against the chat history the backend stores. An ApiHolder using the signed-in
 * user's token reads and writes that history directly: it seeds messages before launch and counts
 * them afterwards. tearDown clears the remote-config value set by the B-variant test, then stops
 * Koin and closes the backend.
 */
package com.lanrilio.ui.chats.chat

import app.navigation4.BottomTab
import app.sync.RefreshCaches
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import data.prefs.write
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import remote.ApiHolder
import testutil.AppWindows
import testutil.BackendStandIn
import testutil.ScreenReader
import testutil.SignedInLaunch

/** The assistant chat, opened by the launcher's chat shortcut on a signed-in device. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val backend = BackendStandIn()
    /**
     * Sign-in runs while the fields are initialised, before any test launches the app; the client
     * carries the returned token.
     */
    private val api = ApiHolder(backend.client(SignedInLaunch.signIn("chat@example.com")), RefreshCaches())

    @After
    fun tearDown() {
        // Resetting to null keeps variant B from carrying over into later tests.
        FirebaseRemoteConfig.getInstance().setFetchedValue("ab_test_ChatSuggestions", null)
        stopKoin()
        backend.close()
    }

    @Test
    fun aSentMessageGetsTheAssistantsReply() {
        SignedInLaunch.launch("chat_shortcut_id")

        AppWindows.type("Where can I find peace?")
        AppWindows.tap("Send")
        ScreenReader.settle(3)

        val texts = AppWindows.texts()
        assertTrue(texts.toString(), "Where can I find peace?" in texts)
        // The reply answers the message, and the backend holds both sides of the conversation.
        assertTrue(texts.toString(), texts.any { it != "Where can I find peace?" && it.contains("peace", ignoreCase = true) })
        // Two stored messages means the user's message plus one reply.
        assertEquals(2, runBlocking { api.getChatMessages(10, null).getOrThrow() }.size)
    }

    @Test
    fun confirmedNewChatClearsTheHistory() {
        // Seeded before launch, so the chat shows it as soon as it opens.
        runBlocking { api.sendChatMessage("Hello").getOrThrow() }
        SignedInLaunch.launch("chat_shortcut_id")
        assertTrue(AppWindows.texts().contains("Hello"))

        AppWindows.tap("New chat")
        // Delete confirms the dialog opened by New chat.
        AppWindows.tap("Delete")
        ScreenReader.settle(2)

        assertFalse(AppWindows.texts().contains("Hello"))
        assertTrue(runBlocking { api.getChatMessages(10, null).getOrThrow() }.isEmpty())
    }

    @Test
    fun theNinthLeaveAsksForARatingThenGoesBackToTheTabs() {
        // A stored count of 8 makes this opening the ninth, which is the case that asks for a
        // rating on leaving.
        runBlocking { SignedInLaunch.component.appPreferencesProvider.get().chatOpenCount.write(8) }
        SignedInLaunch.launch("chat_shortcut_id")

        AppWindows.back()
        AppWindows.tap("star_4")
        AppWindows.tap("Send feedback")
        ScreenReader.settle(1)

        val texts = AppWindows.texts()
        assertFalse(texts.contains("How helpful is the assistant?"))
        // A visible Journal tab label shows the app is back on the tabs.
        assertTrue(texts.toString(), texts.contains(BottomTab.Journal.label))
    }

    @Test
    fun theChatTabsHubAOpensTheChat() {
        SignedInLaunch.launch()
        AppWindows.tap(BottomTab.Chat.label)
        AppWindows.tap("Start chat")
        ScreenReader.settle(2)

        // The empty chat offers its suggestions; the hub does not.
        val texts = AppWindows.texts()
        // With no variant set, the hub offers Start chat, and the opened empty chat shows the
        // suggestion.
        assertTrue(texts.toString(), "How can I pray better?" in texts && "Start chat" !in texts)
    }

    @Test
    fun theChatTabsHubBOpensTheChatWithAChosenQuestion() {
        // Variant B makes the hub show the questions itself; tapping one sends it, which leaves
        // two stored messages.
        FirebaseRemoteConfig.getInstance().setFetchedValue("ab_test_ChatSuggestions", "B")
        SignedInLaunch.launch()
        AppWindows.tap(BottomTab.Chat.label)
        AppWindows.tap("How can I pray better?")
        ScreenReader.settle(3)

        assertTrue(AppWindows.texts().toString(), "How can I pray better?" in AppWindows.texts())
        assertEquals(2, runBlocking { api.getChatMessages(10, null).getOrThrow() }.size)
    }
}
