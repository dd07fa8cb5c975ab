/*
 * Tests BibleStoriesVideoViewModel on its own, wired to a CyveVexRepository over
 * CyveVexRemoteSource and BackendStandIn: liking a story, finishing a category, leaving an empty
 * one, and pausing. Each test signs up a new user through AuthRemoteService, builds preferences on
 * the Robolectric application, and loads a category and its stories before building the view
 * model, because the stories go into its Args. Navigation effects are collected by an undispatched
 * async started before the event is sent. The analytics events land in a recording tracker whose
 * list is asserted.
 */
package com.lanrilio.ui.bible_stories

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import api.user.AuthRemoteService
import app.cyvevex.network.CyveVexRemoteSource
import app.data.remote.CyveVexRepository
import app.journey.fetch.EntriesAdder
import app.journey.fetch.EntryAdder
import app.journey.fetch.EntryChecker
import app.journey.fetch.FlagChecker
import app.journey.fetch.ItemCache
import app.journey.fetch.ItemHistory
import app.journey.fetch.ItemIndex
import app.journey.fetch.ItemLog
import app.journey.fetch.ItemTracker
import app.journey.fetch.UnseenItemFinder
import app.prefs.AppPreferences
import app.sync.RefreshCaches
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.ui.bible_stories.video.BibleStoriesVideoViewModel
import data.prefs.read
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navargs.encodeArguments
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testutil.BackendStandIn
import testutil.RecordingAnalyticsTracker
import ui.bible_stories.video.Args
import ui.bible_stories.video.NavigateTo
import ui.bible_stories.video.OnBackPressedEvent
import ui.bible_stories.video.SwipeAfterLastVideoEvent
import ui.bible_stories.video.ToggleLike
import ui.bible_stories.video.TogglePlayPauseEvent

/** Watching a category of Bible stories through BibleStoriesVideoViewModel against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BibleStoriesVideoTest {
    private val backend = BackendStandIn()
    /**
     * The remote source and the view model share this tracker, so events from both land in one
     * list.
     */
    private val analytics = RecordingAnalyticsTracker()

    /**
     * A null token gives an unauthenticated client, which the sign-up calls use.
     */
    private fun client(token: String? = null) = backend.client(token)

    @After
    fun tearDown() {
        backend.close()
    }

    /**
     * The Args are encoded into a SavedStateHandle under the "args" key. The helpers take either
     * the shared repository or the shared preferences, so all of them see the same data.
     */
    private fun viewModel(repository: CyveVexRepository, prefs: AppPreferences, args: Args) = BibleStoriesVideoViewModel(
        SavedStateHandle(mapOf("args" to encodeArguments(args, KotlinSerializer(Args.serializer())))), ItemTracker(repository), analytics,
        ItemLog(repository), ItemHistory(repository), FlagChecker(repository), ItemIndex(repository), EntryAdder(prefs),
        ItemCache(repository), EntriesAdder(prefs), EntryChecker(prefs), UnseenItemFinder(repository, prefs),
    )

    @Test
    fun aLikedStoryIsKeptAndSwipingPastTheLastFinishesTheCategory() = runBlocking {
        // getOrThrow rethrows a failed sign-up, and !! fails on a null result.
        val token = AuthRemoteService(client()).signUp("bo@example.com", "secret123", "Bo", null).getOrThrow()!!.accessToken
        val prefs = AppPreferences(ApplicationProvider.getApplicationContext<Application>())
        val service = CyveVexRemoteSource(client(token), analytics)
        val repository = CyveVexRepository(RefreshCaches(), service, prefs)
        val category = repository.loadCategories().first()
        val stories = repository.loadStories(category.id)
        val viewModel = viewModel(repository, prefs, Args(category, stories))

        val liked = stories.first()
        viewModel.handleEventAsync(ToggleLike(liked.id))
        // The assertion follows handleEventAsync directly, so the like must already be in uiState
        // when the call returns.
        assertTrue(liked.id in viewModel.uiState.value.likedVideos)
        // The like must also reach the remote source, not only the local state.
        assertTrue(service.getBibleStories(category.id).first { it.id == liked.id }.isLiked)
        // Opened again, the category shows the like.
        assertTrue(repository.loadStories(category.id).first { it.id == liked.id }.isLiked)

        // UNDISPATCHED runs the block until first() suspends, so the collector is subscribed
        // before the event is sent. withTimeout fails the test if no effect arrives within 10
        // seconds.
        val effect = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(10_000) { viewModel.uiEffect.first() } }
        viewModel.handleEventAsync(SwipeAfterLastVideoEvent.instance)
        // The cast throws ClassCastException if the first effect is not a NavigateTo.
        effect.await() as NavigateTo
        assertTrue(category.id in prefs.bibleStoriesCategoriesCompletedIds.read())
        // Intersecting with this category's ids ignores seen ids from elsewhere, while still
        // requiring every story here to be seen.
        assertEquals(stories.map { it.id }.toSet(), prefs.bibleStoriesSeenIds.read().intersect(stories.map { it.id }.toSet()))
        // The rate screen comes first, once.
        assertTrue(prefs.rateBibleStoriesScreenShown.read())
    }

    @Test
    fun anEmptyCategoryMarksNothingSeenAndBackLeavesIt() = runBlocking {
        val token = AuthRemoteService(client()).signUp("bo@example.com", "secret123", "Bo", null).getOrThrow()!!.accessToken
        val prefs = AppPreferences(ApplicationProvider.getApplicationContext<Application>())
        val repository = CyveVexRepository(RefreshCaches(), CyveVexRemoteSource(client(token), analytics), prefs)
        // An empty story list for a real category is the case under test.
        val viewModel = viewModel(repository, prefs, Args(repository.loadCategories().first(), emptyList()))

        val effect = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(10_000) { viewModel.uiEffect.first() } }
        viewModel.handleEventAsync(OnBackPressedEvent.instance)
        effect.await() as NavigateTo
        // Leaving an empty category must record no seen ids.
        assertTrue(prefs.bibleStoriesSeenIds.read().isEmpty())
        // No rate screen after watching nothing.
        assertFalse(prefs.rateBibleStoriesScreenShown.read())
    }

    @Test
    fun aTapPausesThePlayingStoryAndReportsThePause() = runBlocking {
        val token = AuthRemoteService(client()).signUp("bo@example.com", "secret123", "Bo", null).getOrThrow()!!.accessToken
        val prefs = AppPreferences(ApplicationProvider.getApplicationContext<Application>())
        val repository = CyveVexRepository(RefreshCaches(), CyveVexRemoteSource(client(token), analytics), prefs)
        val category = repository.loadCategories().first()
        val viewModel = viewModel(repository, prefs, Args(category, repository.loadStories(category.id)))

        // One toggle must end with isPlaying false, so the player starts in the playing state.
        viewModel.handleEventAsync(TogglePlayPauseEvent.instance)
        assertFalse(viewModel.uiState.value.isPlaying)
        // Only play and pause event names are kept, so other events do not matter; exactly one
        // pause and no play are expected.
        assertEquals(listOf("bible_story_pause"), analytics.events.map { it.first }.filter { it == "bible_story_play" || it == "bible_story_pause" })
    }
}
