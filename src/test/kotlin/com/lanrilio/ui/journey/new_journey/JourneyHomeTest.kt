package com.lanrilio.ui.journey.new_journey

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.core.view.children
import app.content.BeldeFen
import app.coroutine.continuation.LessonUseCase
import beldefen.BeldeFenStatsArgs
import beldefen.BeldeFenStatsScreen
import app.lesson.LessonArgs
import app.lesson.LessonScreen
import app.lesson.LessonSource
import com.lanrilio.ui.main.MainActivity
import com.sun.net.httpserver.HttpServer
import io.ktor.client.request.post
import java.net.InetSocketAddress
import io.ktor.client.request.get
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import org.json.JSONObject
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testutil.AppWindows
import testutil.contactSupportMail
import testutil.BackendStandIn
import testutil.ScreenReader
import testutil.SignedInLaunch
import testutil.bindPlaybackService

/** The learning journey from the app's start: the Chapters tab, its daily lesson and the locked notice. */
@RunWith(RobolectricTestRunner::class)
// A phone tall enough for the lesson card and the chapters below it.
@Config(qualifiers = "w411dp-h1200dp")
class JourneyHomeTest {
    private val backend = BackendStandIn()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /** A subscriber signs in; the app starts on the Chapters tab. */
    private fun openChapters(): MainActivity {
        SignedInLaunch.signIn("ruth@example.com")
        bindPlaybackService()
        backend.post("_test/subscription", """{"email": "ruth@example.com", "status": "active"}""")
        return SignedInLaunch.launch()
    }

    /**
     * What the windows show once laid out: nothing draws under the test, and Compose lays out (and
     * so composes the lazy list's rows) on drawing; the test lays the activity's Compose roots out.
     */
    private fun MainActivity.shown(): List<String> {
        fun layOut(view: View) {
            if (view is ViewRootForTest) view.measureAndLayoutForTest() else if (view is ViewGroup) view.children.forEach(::layOut)
        }
        layOut(window.decorView)
        ScreenReader.idle()
        return AppWindows.texts()
    }

    /** The lesson's pages from its first: the prayer, the scripture, the quiz answered with [answer]; the one-time action is shown. */
    private fun throughThePages(answer: String) {
        AppWindows.tap("Continue")
        AppWindows.tap("Continue")
        AppWindows.tap(answer)
        AppWindows.tap("Continue quiz")
    }

    /** Completes [lessonId] at the backend as its pages do (prayer, scripture, quiz, one-time action). */
    private fun completeAtTheBackend(token: String, lessonId: String, instantly: Boolean = true) = runBlocking {
        for (activity in listOf("a4", "a1", "a3", "a5")) {
            val path = "api/v3/user/journey/lessons/$lessonId/activities/$lessonId$activity/progress?unlockNextLessonInstantly=$instantly"
            check(backend.client(token).put(path).status.value == 200)
        }
    }

    @Test
    fun theChaptersTabShowsTheModuleItsChaptersAndLessons() {
        val texts = openChapters().shown()

        assertTrue(texts.toString(), texts.containsAll(listOf("Module 1", "Chapter 1: Rest for the Weary", "Come unto Me", "Chapter 2: Peace in Trouble")))
        // Only the first lesson is open; the next waits for its day.
        assertTrue(texts.toString(), "🔒 Be Still" in texts)
    }

    @Test
    fun theJourneyRefusesAnUnpaidUserWith403AndThePaywallOpensInsteadOfTheChapters() {
        SignedInLaunch.signIn("ann@example.com", subscribed = false)

        val texts = SignedInLaunch.launch().shown()

        assertTrue(texts.toString(), "Start free trial" in texts)
        assertFalse(texts.toString(), "Chapter 1: Rest for the Weary" in texts)
    }

    @Test
    fun aJourneyStillFailingAfterThreeRetriesOffersToWriteToSupport() {
        SignedInLaunch.signIn("ruth@example.com")
        bindPlaybackService()
        // The backend answers 500 to everything: each load of the journey fails with a general error.
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { createContext("/") { it.sendResponseHeaders(500, -1); it.close() }; start() }
        System.setProperty("lanrilio.appBaseUrl", "http://127.0.0.1:${failing.address.port}/")
        val activity = SignedInLaunch.launch()
        repeat(3) {
            assertFalse(activity.shown().toString(), "Contact support" in activity.shown())
            AppWindows.tap("Try again")
        }

        val sent = contactSupportMail(activity)
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("ruth@example.com"))
        failing.stop(0)
    }

    @Test
    fun withTheBackendDownTheChaptersTabShowsNoInternet() {
        SignedInLaunch.signIn("ruth@example.com")
        bindPlaybackService()
        // The base URL points at a closed port.
        backend.close()

        val texts = SignedInLaunch.launch().shown()

        assertTrue(texts.toString(), "No internet connection" in texts)
    }

    @Test
    fun readOpensTheDailyLesson() {
        val activity = openChapters()

        AppWindows.tap("Read")

        val texts = activity.shown()
        assertTrue(texts.toString(), texts.containsAll(listOf("Come unto Me", "1/4")))
        assertFalse(texts.toString(), "Chapters" in texts)
    }

    @Test
    fun aWholeLessonCompletesAtTheBackendAndEndsOnTheReflectionQuestionThenTheRating() {
        val activity = openChapters()
        AppWindows.tap("Read")
        throughThePages("Rest")

        AppWindows.tap("Continue")
        val texts = activity.shown()
        assertTrue(texts.toString(), texts.containsAll(listOf("Daily lesson completed", "What are you grateful for today?")))
        assertFalse(texts.toString(), "You finished your first lesson!" in texts)
        val lesson = backend.user("ruth@example.com").getJSONObject("journey").getJSONObject("lessons").getJSONObject("m1c1l1")
        assertFalse(lesson.toString(), lesson.isNull("completedAt"))
        AppWindows.tap("Continue")
        assertTrue(activity.shown().toString(), "Send feedback" in activity.shown())
        AppWindows.tap("star_5")
        AppWindows.tap("Send feedback")
        AppWindows.tap("Not now") // the store-rating prompt that five stars bring
        assertTrue(activity.shown().toString(), "Chapter 1: Rest for the Weary" in activity.shown())
    }

    @Test
    fun onALaterDayContinueOpensTheNextLessonOnItsFirstUnfinishedPage() {
        val token = SignedInLaunch.signIn("ruth@example.com")
        bindPlaybackService()
        completeAtTheBackend(token, "m1c1l1", instantly = false)
        // The next lesson unlocks at the next midnight.
        backend.post("_test/clock", """{"advanceSeconds": 86400}""")
        val activity = SignedInLaunch.launch()

        AppWindows.tap("Read")

        val texts = activity.shown()
        assertTrue(texts.toString(), texts.containsAll(listOf("Be Still", "1/4")))
    }

    @Test
    fun afterTheRatingOfAChaptersLastLessonTheChapterStatsEndOnTheChaptersTab() {
        val token = SignedInLaunch.signIn("ruth@example.com")
        bindPlaybackService()
        completeAtTheBackend(token, "m1c1l1")
        val activity = SignedInLaunch.launch()
        AppWindows.tap("Read")
        throughThePages("strength")
        AppWindows.tap("Continue")

        AppWindows.tap("star_5")
        AppWindows.tap("Send feedback")
        assertTrue(activity.shown().toString(), "Your chapter in numbers" in activity.shown())
        AppWindows.tap("Continue")

        val texts = activity.shown()
        assertTrue(texts.toString(), "Chapter 1: Rest for the Weary" in texts)
        assertFalse(texts.toString(), "Be Still" in texts && "4/4" in texts)
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp") // the chapter's fourth row in view
    fun aFinishedChapterOpensItsSummaryFromItsNodeAndTheSummaryEndsOnTheChapters() {
        val token = SignedInLaunch.signIn("ruth@example.com")
        bindPlaybackService()
        // Module 2's first chapter has four lessons: the last shares its row with the chapter's summary.
        runBlocking { backend.client(token).post("api/v3/user/journey/modules/m2/unlock") }
        (1..4).forEach { completeAtTheBackend(token, "m2c1l$it") }
        val activity = SignedInLaunch.launch()
        activity.shown()

        AppWindows.tap("✓ Chapter complete")
        assertTrue(activity.shown().toString(), "Day 1: Things Hoped For" in activity.shown())
        repeat(4) { AppWindows.tap("Continue") }
        assertTrue(activity.shown().toString(), "Well done! You finished this chapter." in activity.shown())
        AppWindows.tap("Okay")

        assertTrue(activity.shown().toString(), "Chapter 1: What Faith Is" in activity.shown())
    }

    @Test
    fun aFinishedChapterOfTwoLessonsGetsASummaryNodeOfItsOwn() {
        val token = SignedInLaunch.signIn("ruth@example.com")
        bindPlaybackService()
        // Module 1's first chapter has two lessons: its summary takes a row after them.
        (1..2).forEach { completeAtTheBackend(token, "m1c1l$it") }
        val activity = SignedInLaunch.launch()
        activity.shown()

        AppWindows.tap("✓ Chapter complete")

        assertTrue(activity.shown().toString(), "Day 1: Come unto Me" in activity.shown())
    }

    @Test
    fun aWrongQuizAnswerShowsTheRightOneAndTheAnswerIsSaved() {
        val activity = openChapters()
        AppWindows.tap("Read")
        // The prayer, then the scripture, then the quiz.
        AppWindows.tap("Continue")
        AppWindows.tap("Continue")

        AppWindows.tap("Riches")
        val texts = activity.shown()
        assertTrue(texts.toString(), texts.containsAll(listOf("✗ Riches", "✓ Rest", "Not quite")))
        AppWindows.tap("Continue quiz")

        val answers = backend.user("ruth@example.com").getJSONObject("journey").getJSONObject("lessons").getJSONObject("m1c1l1").getJSONObject("answers")
        assertEquals("m1c1l1q1b", answers.getString("m1c1l1q1"))
        assertTrue(activity.shown().toString(), "4/4" in activity.shown())
    }

    @Test
    fun anAnsweredQuizQuestionOpensItsExplanation() {
        openChapters()
        AppWindows.tap("Read")
        AppWindows.tap("Continue")
        AppWindows.tap("Continue")
        AppWindows.tap("Riches")

        AppWindows.tap("Not quite")
        val texts = AppWindows.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("The correct answer is: Rest", "Matthew 11:28 ends with the words \"I will give you rest\".", "Got it")))
        assertFalse(texts.toString(), "Continue quiz" in texts)
    }

    @Test
    fun backInALessonFromWebOnboardingAsksTheQuitQuestionAndLeaveLeavesTheLesson() {
        val activity = openChapters()
        val lesson = runBlocking { LessonUseCase(SignedInLaunch.component.journeyRepositoryProvider.get()).getLesson("m1c1l1") }
        // No caller in the tree opens a lesson with the web-onboarding flag; the test opens it so.
        val args = LessonArgs(lesson, LessonSource.Onboarding, 0, null, false, true, null, null, null, null, false, false)
        SignedInLaunch.navigate(activity) { LessonScreen.LESSON.navigate(it, args) }

        // On its first page a lesson without the flag (and with no next lesson) would close at once.
        AppWindows.back()
        assertTrue(activity.shown().toString(), activity.shown().containsAll(listOf("Leave the lesson?", "Come unto Me")))

        AppWindows.tap("Leave")
        val texts = activity.shown()
        assertFalse(texts.toString(), "Leave the lesson?" in texts || "1/4" in texts)
        assertTrue(texts.toString(), "Chapter 1: Rest for the Weary" in texts)
    }

    @Test
    fun theQuitDialogsContinueStaysInTheLessonAndLeaveReturnsToTheChapters() {
        val activity = openChapters()
        AppWindows.tap("Read")
        AppWindows.tap("Got it") // the highlights intro that the lesson opens with
        // From the third page on, back asks first.
        AppWindows.tap("Continue")
        AppWindows.tap("Continue")
        AppWindows.back()
        assertTrue(activity.shown().toString(), "Leave the lesson?" in activity.shown())
        AppWindows.tap("Continue")
        assertTrue(activity.shown().toString(), "3/4" in activity.shown() && "Leave the lesson?" !in activity.shown())

        AppWindows.back()
        AppWindows.tap("Leave")

        val texts = activity.shown()
        assertFalse(texts.toString(), "3/4" in texts)
        assertTrue(texts.toString(), "Chapter 1: Rest for the Weary" in texts)
    }

    @Test
    fun aLessonsNodeOpensItOnItsFirstUnfinishedPage() {
        val token = SignedInLaunch.signIn("ruth@example.com")
        bindPlaybackService()
        // The prayer is done: the scripture is the first unfinished page.
        runBlocking { backend.client(token).put("api/v3/user/journey/lessons/m1c1l1/activities/m1c1l1a4/progress") }
        val activity = SignedInLaunch.launch()
        activity.shown()

        AppWindows.tap("Come unto Me")

        assertTrue(activity.shown().toString(), "2/4" in activity.shown())
    }

    @Test
    fun aLockedLessonShowsTheLockedNotice() {
        val activity = openChapters()
        activity.shown()

        AppWindows.tap("🔒 Be Still")
        assertTrue(activity.shown().toString(), "Day locked" in activity.shown())

        AppWindows.tap("Got it")
        assertFalse("Day locked" in activity.shown())
    }

    @Test
    fun changingTheModuleFromTheToolbarShowsTheChosenModule() {
        val token = SignedInLaunch.signIn("ruth@example.com")
        // Unlocking module 2 selects it; module 1 stays unlocked.
        runBlocking { backend.client(token).post("api/v3/user/journey/modules/m2/unlock") }
        val activity = SignedInLaunch.launch()
        assertTrue(activity.shown().toString(), "Chapter 1: What Faith Is" in activity.shown())

        AppWindows.tap("Module 2")
        AppWindows.tap("Finding Peace")

        val texts = activity.shown()
        assertTrue(texts.toString(), texts.containsAll(listOf("Module 1", "Chapter 1: Rest for the Weary")))
    }

    /** Takes every lesson of [module] at the backend, in order (each next one unlocking at once), as the lesson pages do. */
    private fun finishModule(token: String, module: String) = runBlocking {
        val client = backend.client(token)
        suspend fun data(path: String) = JSONObject(client.get(path).bodyAsText()).getJSONObject("data")
        val chapters = data("api/v3/user/journey/modules/$module/preview").getJSONArray("chapters")
        for (c in 0 until chapters.length()) {
            val lessons = chapters.getJSONObject(c).getJSONArray("lessons")
            for (l in 0 until lessons.length()) {
                val lesson = lessons.getJSONObject(l).getString("id")
                val activities = data("api/v3/user/journey/lessons/$lesson").getJSONArray("activities")
                for (a in 0 until activities.length()) {
                    client.put("api/v3/user/journey/lessons/$lesson/activities/${activities.getJSONObject(a).getString("id")}/progress?unlockNextLessonInstantly=true") {
                        setBody("""{"isCompleted": true}""")
                    }
                }
            }
        }
    }

    @Test
    fun aUserWhoFinishedTheModuleUnlocksTheNextOneFromTheChaptersTab() {
        // Yesterday, by the backend's clock, the user took every lesson of the first module: the next one may open today.
        backend.post("_test/clock", """{"advanceSeconds": -86400}""")
        finishModule(SignedInLaunch.signIn("ruth@example.com"), "m1")
        backend.post("_test/clock", """{"advanceSeconds": 86400}""")
        runBlocking { SignedInLaunch.component.sessionManagerProvider.get().login("ruth@example.com", "secret123").getOrThrow() }
        bindPlaybackService()
        val activity = SignedInLaunch.launch()
        assertTrue(activity.shown().toString(), activity.shown().containsAll(listOf("A new module is ready", "You finished module 1. Keep going!")))

        AppWindows.tap("Start module 2")
        assertTrue(activity.shown().toString(), activity.shown().containsAll(listOf("Growing in Faith", "Recommended topic")))
        AppWindows.tap("Start this topic")
        assertTrue(AppWindows.texts().toString(), "Module 2 will start now. Your progress in the current module is kept." in AppWindows.texts())
        AppWindows.tap("Yes, start it")

        assertTrue(activity.shown().toString(), "Chapter 1: What Faith Is" in activity.shown())
        assertTrue(backend.user("ruth@example.com").getJSONObject("journey").getJSONArray("unlocked").toString().contains("m2"))
    }

    @Test
    fun theLessonReminderOpensFromTheOneTimeActionIsKeptForTheLessonAndThePageCloses() {
        val activity = openChapters()
        AppWindows.tap("Read")
        throughThePages("Rest")

        AppWindows.tap("Remind me")
        assertTrue(activity.shown().toString(), "Set a reminder" in activity.shown())

        AppWindows.tap("Continue")

        val saved = runBlocking { SignedInLaunch.component.notificationStoreProvider.get().getNotification("m1c1l1").getOrThrow() }
        assertEquals(LocalTime.of(9, 0), saved?.scheduledTime)
        assertFalse(activity.shown().toString(), "Set a reminder" in activity.shown())
    }

    @Test
    fun theChapterStatsHighlightsFigureOpensTheHighlightsIntro() {
        val activity = openChapters()
        val chapter = BeldeFen(3, null, 2, 50, "Rest for the Weary", 1, false, emptyList())
        // The chapter summary opens its stats page; here the main screen's navigation effect does.
        SignedInLaunch.navigate(activity) { BeldeFenStatsScreen.screen.navigate(it, BeldeFenStatsArgs("m1", "Finding Peace", "journey", "m1c1", chapter)) }
        // On a loaded machine the start and the stats page can take longer than the settle.
        repeat(10) { if ("Highlights" !in AppWindows.texts()) ScreenReader.settle(1) }

        AppWindows.tap("Highlights")

        assertTrue(AppWindows.texts().toString(), "Highlight verses" in AppWindows.texts())
    }
}
