/*
 * Opens the screens shown when a Bible stories category ends, the completion page and the rating,
 * inside MainActivity, and checks where their buttons lead. open() launches the app, takes the
 * activity's MainViewModel and emits a NavigationEffect whose lambda receives the NavController
 * and navigates. Then it settles so the target screen composes. Each test first takes the first
 * two categories from the repository: the finished or current one, and the next.
 */
package com.lanrilio.ui.bible_stories

import androidx.lifecycle.ViewModelProvider
import app.navigation4.BottomTab
import app.navigation4.NavigationEffect
import app.ui.navigation.Args
import app.ui.navigation.CompletedBibleStoriesScreen
import app.ui.rate.RateBibleStoriesArgs
import app.ui.rate.RateBibleStoriesRoute
import com.lanrilio.ui.main.MainViewModel
import data.prefs.read
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import testutil.AppWindows
import testutil.BackendStandIn
import testutil.ScreenReader
import testutil.SignedInLaunch
import ui.bible_stories.video.BibleStoriesVideoRoute

/** What the story player opens at the end of a category (finished category, rating), from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class StoryEndTest {
    private val backend = BackendStandIn()

    /**
     * Initialisers run in declaration order, so backend already exists when the sign-in runs
     * during construction.
     */
    init {
        SignedInLaunch.signIn("bo@example.com")
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /**
     * The getter asks the component's provider on each use instead of caching an instance before
     * launch.
     */
    private val stories get() = SignedInLaunch.component.fetchRepositoryProvider.get()

    /** Launches the app and opens the screen that [open] navigates to, as the player does. */
    private fun open(open: (androidx.navigation.NavController) -> Unit) {
        val activity = SignedInLaunch.launch()
        // The lookup uses the activity's own ViewModelStore, so an instance already stored there
        // for this class is reused instead of a new one being created.
        val main = ViewModelProvider(activity, activity.defaultViewModelProviderFactory)[MainViewModel::class.java]
        // Unconfined starts the emit on the calling thread; emit may then suspend until a
        // collector takes the effect.
        GlobalScope.launch(Dispatchers.Unconfined) { main._mainEffect.emit(NavigationEffect { open(it) }) }
        ScreenReader.settle(2)
    }

    @Test
    fun aFinishedCategoryOpensTheNextOne() {
        // Destructuring takes the list's first two elements and throws IndexOutOfBoundsException
        // if there are fewer than two.
        val (done, next) = runBlocking { stories.loadCategories() }
        open { CompletedBibleStoriesScreen.navigate(it, Args(done, next)) }

        AppWindows.tap(next.title)
        ScreenReader.settle(2)

        val first = runBlocking { stories.loadStories(next.id) }.first().title
        assertTrue(AppWindows.texts().toString(), first in AppWindows.texts())
    }

    @Test
    fun ratedStoriesAreRemembered() {
        val (done, next) = runBlocking { stories.loadCategories() }
        // The third argument is true here and false in the unfinished-category test; it selects
        // which screen follows the rating.
        open { RateBibleStoriesRoute.route.navigate(it, RateBibleStoriesArgs(done, next, true)) }

        AppWindows.tap("4")
        AppWindows.tap("Send feedback")

        // Sending the rating must store the feedback flag in preferences.
        assertTrue(runBlocking { stories.appPreferences.userSendBibleStoriesFeedback.read() })
        assertFalse(AppWindows.texts().toString(), "Maybe later" in AppWindows.texts())
        assertTrue(AppWindows.texts().toString(), next.title in AppWindows.texts())
    }

    @Test
    fun aFinishedCategoryGoesOnToItsCompletionPageAfterMaybeLater() {
        val (done, next) = runBlocking { stories.loadCategories() }
        open { RateBibleStoriesRoute.route.navigate(it, RateBibleStoriesArgs(done, next, true)) }

        AppWindows.tap("Maybe later")

        assertTrue(AppWindows.texts().toString(), next.title in AppWindows.texts() && "Maybe later" !in AppWindows.texts())
    }

    @Test
    fun sendingTheRatingOfAnUnfinishedCategoryEndsOnTheTabs() {
        val (current, next) = runBlocking { stories.loadCategories() }
        val videos = runBlocking { stories.loadStories(current.id) }
        // The player route is pushed first and the rating on top of it, so the check below shows
        // that sending ends on the tabs instead of returning to the player.
        open {
            BibleStoriesVideoRoute.ROUTE.navigate(it, ui.bible_stories.video.Args(current, videos))
            RateBibleStoriesRoute.route.navigate(it, RateBibleStoriesArgs(current, next, false))
        }

        AppWindows.tap("4")
        AppWindows.tap("Send feedback")

        assertTrue(AppWindows.texts().toString(), BottomTab.Journey.label in AppWindows.texts())
    }
}
