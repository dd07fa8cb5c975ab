/*
 * Checks the Home tab of MainActivity against what BackendStandIn serves the signed-in user: the
 * feed's verses, story categories and articles, and where tapping each one leads. backendList
 * queries the backend with the same token, so the expected texts come from server data, and
 * fetching again after a tap shows the seen flag. scrollTo scrolls the first Compose root's
 * scrollable node step by step until a text appears. Each tap settles for two rounds before texts
 * are read.
 */
package com.lanrilio.ui.explore

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.lanrilio.ui.main.MainActivity
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import testutil.AppWindows
import testutil.BackendStandIn
import testutil.ScreenReader
import testutil.SignedInLaunch

/** The Home tab from MainActivity, signed in, against the backend stand-in: the feed and where its taps lead. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    private val backend = BackendStandIn()
    private val token = SignedInLaunch.signIn("ruth@example.com")
    private lateinit var activity: MainActivity

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /** Launches the app signed in and opens the Home tab. */
    private fun openHome() {
        activity = SignedInLaunch.launch()
        tap("Home")
    }

    private fun tap(text: String) {
        AppWindows.tap(text)
        ScreenReader.settle(2)
    }

    /** Scrolls the feed down until [text] is laid out. */
    private fun scrollTo(text: String) {
        // Flattens the view tree depth-first, root included.
        fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        // At most 10 steps of 150 each. If the text still is not shown, the method returns quietly
        // and the caller's assertion fails.
        repeat(10) {
            if (shows(text)) return
            val root = views(activity.window.decorView).filterIsInstance<ViewRootForTest>().first()
            // Picks the first node that declares a vertical scroll range; the !! throws if that
            // node has no ScrollBy action.
            nodes(root.semanticsOwner.rootSemanticsNode).first { SemanticsProperties.VerticalScrollAxisRange in it.config }
                .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 150f)
            ScreenReader.idle()
        }
    }

    private fun backendList(path: String) =
        Json.parseToJsonElement(runBlocking { backend.client(token).get(path).bodyAsText() }).jsonObject["data"]!!.jsonArray.map { it.jsonObject }

    /**
     * getValue throws NoSuchElementException when the key is absent.
     */
    private fun JsonObject.text(key: String) = getValue(key).jsonPrimitive.content

    /**
     * Matches substrings, unlike texts().containsAll, which needs whole strings.
     */
    private fun shows(text: String) = AppWindows.texts().any { text in it }

    @Test
    fun theFeedShowsTheVersesStoriesAndLatestArticles() {
        openHome()
        val verses = backendList("api/v2/user/verses/personalized")
        val texts = AppWindows.texts()
        // The verse reference comes from the backend's first personalized verse; "2 videos" is a
        // story category's count label.
        assertTrue(texts.toString(), texts.containsAll(listOf(verses.first().text("reference"), "Beginnings", "Heroes of Faith", "2 videos")))
        scrollTo("Reading a Psalm Slowly")
        assertTrue(AppWindows.texts().toString(), AppWindows.texts().containsAll(listOf("When Doubt Comes", "Reading a Psalm Slowly")))
        // Three articles at most, and no chat preview without a chat history.
        assertTrue(AppWindows.texts().toString(), "Praying for Others" !in AppWindows.texts())
        // texts was captured before scrolling, so this checks the top of the feed.
        assertTrue(AppWindows.texts().toString(), "Continue chat" !in texts)
    }

    @Test
    fun aFirstChatShowsItsPreviewOnHomeWithoutARestartAndThePreviewOpensTheChat() {
        openHome()
        tap("Chat")
        tap("Start chat")
        AppWindows.type("Where can I find peace?")
        tap("Send")
        // Leaving the chat and returning to Home must show the preview without relaunching the
        // activity.
        AppWindows.back()
        tap("Home")
        tap("Continue chat")
        assertTrue(AppWindows.texts().toString(), shows("Where can I find peace?"))
    }

    @Test
    fun aTappedVerseOpensItsDetailsAndIsSeen() {
        openHome()
        val verse = backendList("api/v2/user/verses/personalized").first()
        tap(verse.text("reference"))
        assertTrue(AppWindows.texts().toString(), shows(verse.text("content")))
        // The list is fetched again and the verse found by id. The string flag goes through
        // toBoolean, which is true only for "true", ignoring case.
        val seen = backendList("api/v2/user/verses/personalized").first { it.text("id") == verse.text("id") }
        assertTrue(seen.text("isSeen").toBoolean())
    }

    @Test
    fun aTappedArticleOpensInFullAndClearsTheArticlesNewBadge() {
        openHome()
        scrollTo("Starting a Daily Prayer Habit")
        // The New badge must show before the tap and be gone after going back.
        assertTrue(AppWindows.texts().toString(), "New" in AppWindows.texts())
        tap("Starting a Daily Prayer Habit")
        assertTrue(AppWindows.texts().toString(), shows("Five honest minutes are better than an hour you never keep."))

        AppWindows.back()
        assertTrue(AppWindows.texts().toString(), "New" !in AppWindows.texts())
    }

    @Test
    fun seeAllOpensEveryArticle() {
        openHome()
        scrollTo("See all")
        tap("See all")
        // This article is left off the feed but appears in the full list.
        assertTrue(AppWindows.texts().toString(), shows("Praying for Others"))
    }

    @Test
    fun aTappedCategoryPlaysItsFirstStory() {
        openHome()
        tap("Heroes of Faith")
        assertTrue(AppWindows.texts().toString(), shows("David and Goliath"))
    }
}
