/*
 * Runs the journey's use cases and view models through the app's API clients against
 * BackendStandIn. Each test calls repositoryOf first. It signs a user up, keeps the access token
 * in the token field, can activate a subscription, and builds a JourneyRepository; later helpers
 * and clients read that token. The tests drive use cases or view models built on that repository.
 * They check the results read back through fresh use cases, and the event names and parameters
 * that RecordingAnalyticsTracker collected.
 */
package app.coroutine.continuation

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import api.user.JournalApiClient
import app.cache.store.CacheRepository
import app.cache.store.NotificationStore
import app.data.repository.OneTimeActionLoader
import app.data.repository.OneTimeActionSubmitter
import app.data.repository.PrayerActivityLoader
import app.data.repository.PreferencesHolder
import app.data.repository.PremiumListeningChecker
import app.data.repository.ScriptureActivityLoader
import app.experiments.AudioModeAccessChecker
import app.highlight.domain.DisplaySettings
import app.highlight.domain.FetchHighlight
import app.highlight.domain.HighlightByIdFetcher
import app.highlight.domain.HighlightSource
import app.highlight.domain.ReaderSettings
import app.journal.GetDailyReflectionQuestionUseCase
import app.lesson.DailyPrayerHighlights
import app.lesson.LessonArgs
import app.lesson.LessonReflectionUseCases
import app.lesson.LessonSource
import app.lesson.NarrationOptionResolver
import app.lesson.QuizAnswerDependencies
import app.lesson.ScriptureHighlighter
import app.lesson2.LessonCompleted
import app.lesson2.OnAnswerSelected
import app.lesson2.OnCompleted
import app.lesson2.OnQuizCompleted
import app.prefs.AppPreferences
import app.prefs.AppPreferences2
import app.continuations.ReminderGate
import app.data.repository.LaunchCountIncrementer
import app.data.repository.RepositoryHolder
import app.reminder.CancelNormeNiaUseCase
import app.state3.DebugOverrides
import beldefen.BeldeFenArgs
import beldefen.NavigateToDestination
import beldefen.NextStep
import com.lanrilio.ui.journey.chapter_summary.BeldeFenViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import com.lanrilio.core.navigation.KotlinPolymorphSerializer
import com.lanrilio.ui.lesson.LessonViewModel
import io.sentry.android.replay.util.AllJournalQuestionsUseCase
import kotlinx.coroutines.Dispatchers
import api.user.AuthRemoteService
import api.user.CurriculumApiClient
import api.user.JourneyApiService
import api.user.UserApiClient
import app.cache.store.JourneyRepository
import app.chapter.summary.BeldeFenUseCase
import app.config2.RemoteConfigReader
import app.content.model.PrayerActivity
import app.content.model.QuizActivity
import app.content.model.OneTimeActionActivity
import app.content.model.ScriptureActivity
import app.data.AppContainer
import app.error.ApiException
import app.model.serial.QuestionProgress
import app.model.serial.QuizProgressRequest
import app.remoteconfig.RemoteConfigCache
import app.sync.RefreshCaches
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.ui.journey.change_plan.ChangeModuleViewModel
import journey.model.JourneyModule
import journey.model.LessonStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import navargs.encodeArguments
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testutil.BackendStandIn
import testutil.RecordingAnalyticsTracker

/** The journey's use cases and view models with the real clients against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JourneyTest {
    private val backend = BackendStandIn()

    /**
     * Collects the events reported by the services and view models that are built here with it;
     * the chapter-summary test and the 403 test assert on this list.
     */
    private val analytics = RecordingAnalyticsTracker()

    private fun client(token: String? = null) = backend.client(token)

    /**
     * Set by repositoryOf; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var token: String

    /**
     * UserApiClient gets one client with the token and one without. subscribed defaults to true
     * because the journey refuses unsubscribed users with 403, as the last test shows.
     */
    private fun repositoryOf(email: String, subscribed: Boolean = true): JourneyRepository = runBlocking {
        token = AuthRemoteService(client()).signUp(email, "secret123", "Ann", null).getOrThrow()!!.accessToken
        if (subscribed) backend.post("_test/subscription", """{"email": "$email", "status": "active"}""")
        val journeyService = JourneyApiService(client(token), analytics)
        JourneyRepository(RefreshCaches(), UserApiClient(client(token), client()), RemoteConfigReader(RemoteConfigCache()), journeyService)
    }

    @After
    fun tearDown() {
        backend.close()
    }

    @Test
    fun journeyHomeShowsTheSelectedModuleItsChaptersAndTheLessonInProgress() = runBlocking {
        val repository = repositoryOf("ann@example.com")

        val modules = JourneyModulesUseCase(repository).getJourneyModules()
        // single fails the test if no module, or more than one module, is marked selected.
        val current = modules.single { it.isSelected }
        val preview = JourneyPreviewUseCase(repository).getJourneyPreview(current.id, false)
        // For a new user this is the first lesson of the preview, as checked below.
        val lesson = LastUnlockedLessonUseCase(repository).getLastUnlockedLesson(false).lesson

        assertEquals(modules.first().id, current.id)
        assertTrue(preview.chapters.isNotEmpty())
        val lessons = preview.chapters.flatMap { it.lessons }
        assertEquals(LessonStatus.InProgress, lessons.first().status)
        // Only the first lesson is open: every later lesson, across all chapters, is Locked.
        assertTrue(lessons.drop(1).all { it.status == LessonStatus.Locked })
        assertEquals(lessons.first().id, lesson.id)
        assertEquals(
            // The lesson's pages in their order; the reflection is answered in the journal.
            listOf(PrayerActivity::class, ScriptureActivity::class, QuizActivity::class, OneTimeActionActivity::class),
            lesson.activities.map { it::class },
        )
    }

    @Test
    fun unlockingTheNextModuleSelectsItAndChangingTheModuleGoesBack() = runBlocking {
        val repository = repositoryOf("ann@example.com")
        val getModules = JourneyModulesUseCase(repository)
        val first = getModules.getJourneyModules().single { it.isSelected }
        // The next module is the first one marked recommended; unlocking it makes it the selected
        // module.
        val next = getModules.getJourneyModules().first { it.isRecommended }

        JourneyLessonsUseCase(repository).unlock(next.id)
        assertEquals(next.id, getModules.getJourneyModules().single { it.isSelected }.id)

        val modules = getModules.getJourneyModules()
        // The module list reaches ChangeModuleViewModel as navigation passes it: encoded with
        // JourneyModule's list serializer under the args key of the SavedStateHandle.
        val args = encodeArguments(modules, KotlinSerializer(ListSerializer(JourneyModule.serializer())))
        val viewModel = ChangeModuleViewModel(
            SavedStateHandle(mapOf("args" to args)), JourneyStatusUseCase(repository), getModules, analytics,
        )
        // Only unlocked modules are offered.
        assertEquals(listOf(first.id, next.id), viewModel.modules.value.map { it.id })

        // onModuleSelected returns a Job; joining it waits until the choice is applied before the
        // view model and the repository are checked.
        viewModel.onModuleSelected(modules.single { it.id == first.id }).join()

        assertEquals(first.id, viewModel.selectedModule.value!!.id)
        assertEquals(first.id, getModules.getJourneyModules().single { it.isSelected }.id)
    }

    @Test
    fun quizAnswersAreKeptAndCountRightOrWrongInTheChapterSummary() = runBlocking {
        val repository = repositoryOf("ann@example.com")
        val lesson = LastUnlockedLessonUseCase(repository).getLastUnlockedLesson(false).lesson
        val quiz = lesson.activities.filterIsInstance<QuizActivity>().single()
        val question = quiz.questions.single()
        // This is any answer other than the correct one; first throws NoSuchElementException if
        // the question has no such answer.
        val wrong = question.answers.first { it.id != question.correctAnswerId }
        // A new container each time: a loaded summary stays cached until it is marked as viewed.
        fun accuracy() = runBlocking {
            BeldeFenUseCase(AppContainer(RefreshCaches(), CurriculumApiClient(client(token), analytics)))
                .fetchBeldeFen(lesson.chapterId).quizAccuracyPercent
        }

        // Quiz progress is saved through the repository, then read back through a fresh
        // LessonUseCase to check the stored selection.
        repository.updateLessonStatus(lesson.id, quiz.id, QuizProgressRequest(true, listOf(QuestionProgress(question.id, wrong.id))))
        val answeredWrong = LessonUseCase(repository).getLesson(lesson.id)
            .activities.filterIsInstance<QuizActivity>().single().questions.single()
        assertEquals(wrong.id, answeredWrong.selectedAnswerId)
        assertTrue(answeredWrong.selectedAnswerId != answeredWrong.correctAnswerId)
        assertEquals(0, accuracy())

        repository.updateLessonStatus(
            lesson.id, quiz.id, QuizProgressRequest(true, listOf(QuestionProgress(question.id, question.correctAnswerId!!))),
        )
        val answeredRight = LessonUseCase(repository).getLesson(lesson.id)
            .activities.filterIsInstance<QuizActivity>().single().questions.single()
        assertEquals(answeredRight.correctAnswerId, answeredRight.selectedAnswerId)
        assertEquals(100, accuracy())
    }

    @Test
    fun takingTheDailyLessonSavesEachActivityStepped() = runBlocking {
        val repository = repositoryOf("ann@example.com")
        val lesson = LastUnlockedLessonUseCase(repository).getLastUnlockedLesson(false).lesson
        val prefs = AppPreferences(ApplicationProvider.getApplicationContext())
        // These are the arguments for a lesson opened from Home, with audio mode off and no module
        // context. They are encoded with a polymorphic serializer under args, where the view model
        // reads them.
        val args = LessonArgs(
            lesson = lesson, source = LessonSource.Home, shouldShowTooltip = false, moduleTitle = null, moduleId = null,
            passedModulesCount = null, isLastLessonInModule = null, isLastLessonInChapter = false, isAudioModeEnabled = false,
        )
        // One AudioModeAccessChecker is shared by the narration resolver and the premium listening
        // check.
        val access = AudioModeAccessChecker(DebugOverrides(), prefs)
        val viewModel = LessonViewModel(
            SavedStateHandle(mapOf("args" to encodeArguments(args, KotlinPolymorphSerializer(LessonArgs.serializer())))),
            Dispatchers.Default,
            DailyPrayerHighlights(
                RemoteConfigReader(RemoteConfigCache()), PrayerActivityLoader(repository), FetchHighlight(repository),
                HighlightSource(repository), HighlightByIdFetcher(repository), analytics,
            ),
            ScriptureHighlighter(
                prefs, ScriptureActivityLoader(repository), FetchHighlight(repository), HighlightSource(repository),
                HighlightByIdFetcher(repository), analytics,
            ),
            QuizAnswerDependencies(OneTimeActionSubmitter(repository), analytics),
            LessonReflectionUseCases(
                OneTimeActionLoader(repository), CancelNormeNiaUseCase(NotificationStore(prefs)),
                GetDailyReflectionQuestionUseCase(AllJournalQuestionsUseCase(CacheRepository(RefreshCaches(), JournalApiClient(client(token), analytics)))),
                analytics,
            ),
            NarrationOptionResolver(access, PreferencesHolder(prefs)),
            PremiumListeningChecker(access, prefs),
            PreferencesHolder(prefs), DisplaySettings(prefs), ReaderSettings(prefs),
        )
        val question = lesson.activities.filterIsInstance<QuizActivity>().single().questions.single()

        // Page by page: the prayer, the scripture, then the quiz's answer.
        // Each step waits for its page, as a user does before the next tap.
        suspend fun page(n: Int) = kotlinx.coroutines.withTimeout(10_000) { viewModel.uiState.first { it.currentPage == n } }
        viewModel.handleEventAsync(LessonCompleted("read"))
        page(1)
        viewModel.handleEventAsync(OnCompleted("read"))
        page(2)
        // The answer and the quiz completion are sent back to back; page 3 is awaited only after
        // both.
        viewModel.handleEventAsync(OnAnswerSelected(question.id, question.correctAnswerId!!))
        viewModel.handleEventAsync(OnQuizCompleted)

        val state = page(3)
        assertTrue(state.prayerState.isCompleted && state.scriptureState.isCompleted && state.quizState.isCompleted)
        // The completion flags and the selected answer are read from the repository, not from the
        // view model, so they show that the steps were saved.
        val saved = LessonUseCase(repository).getLesson(lesson.id).activities
        assertTrue(saved.filterIsInstance<PrayerActivity>().single().isCompleted)
        assertTrue(saved.filterIsInstance<ScriptureActivity>().single().isCompleted)
        assertEquals(question.correctAnswerId, saved.filterIsInstance<QuizActivity>().single().questions.single().selectedAnswerId)
    }

    @Test
    fun chapterSummaryPagesThroughItsLessonsAndFinishesOnTheCompletedScreen() = runBlocking {
        val repository = repositoryOf("ann@example.com")
        val lesson = LastUnlockedLessonUseCase(repository).getLastUnlockedLesson(false).lesson
        val summary = BeldeFenUseCase(AppContainer(RefreshCaches(), CurriculumApiClient(client(token), analytics)))
            .fetchBeldeFen(lesson.chapterId)
        // The summary fetched above travels inside the arguments, and the view model's pages are
        // checked against its days.
        val args = BeldeFenArgs("m1", "Module", "chapter_end", lesson.chapterId, summary)
        val viewModel = BeldeFenViewModel(
            SavedStateHandle(mapOf("args" to encodeArguments(args, KotlinSerializer(BeldeFenArgs.serializer())))), analytics,
        )
        // UNDISPATCHED starts collecting uiEffect at once, so collection has begun before any
        // NextStep is sent.
        val finished = async(start = CoroutineStart.UNDISPATCHED) { viewModel.uiEffect.first() }

        // One page a lesson of the chapter; Next on the last page leaves for the completed screen.
        assertTrue(summary.days.size > 1)
        assertEquals(summary.days.map { it.title }, viewModel.uiState.value.summaries.map { it.dayTitle })
        // With n days, n - 1 Next taps go from page 0 to the last page, n - 1, without ending;
        // with 2 days that is one tap to page 1.
        repeat(summary.days.size - 1) { viewModel.handleEventAsync(NextStep) }
        assertEquals(summary.days.size - 1, viewModel.uiState.value.currentPage)
        assertTrue(!finished.isCompleted)
        viewModel.handleEventAsync(NextStep)

        assertTrue(kotlinx.coroutines.withTimeout(10_000) { finished.await() } is NavigateToDestination)
        // Finishing does not move the page past the last one.
        assertEquals(summary.days.size - 1, viewModel.uiState.value.currentPage)
        // With 2 days the events are open, one step, then finished, and the finished event carries
        // the chapter title.
        assertEquals(
            listOf("chapter_summary_open") + List(summary.days.size - 1) { "chapter_summary_step" } + "chapter_summary_finished",
            analytics.events.map { it.first },
        )
        assertEquals(summary.title, analytics.events.last().second!!["chapter_title"])
    }

    @Test
    fun ratingALessonIsKeptAndEveryThirdFiveStarRatingFromTheFirstOffersTheRateUsScreen() = runBlocking {
        val repository = repositoryOf("ann@example.com")
        val lesson = LastUnlockedLessonUseCase(repository).getLastUnlockedLesson(false).lesson
        val context = ApplicationProvider.getApplicationContext<Application>()
        val prefs = AppPreferences(context)
        val gate = ReminderGate(prefs, AppPreferences2(context))
        assertTrue(!lesson.isUserRated)

        // Rates the lesson five stars with no text; the rating then shows as isUserRated on a
        // freshly loaded lesson.
        RepositoryHolder(repository).execute(stars = 5, lessonId = lesson.id, text = null)
        assertTrue(LessonUseCase(repository).getLesson(lesson.id).isUserRated)

        // The five-star count decides when the internal rate-us screen is offered: 1, 4, 7 ...
        val offered = (1..4).map { LaunchCountIncrementer(prefs).incrementLaunchCount(); gate.checkEligibility() }
        // Each launch-count increment is followed by one eligibility check, so the list holds the
        // answers for counts 1 to 4.
        assertEquals(listOf(true, false, false, true), offered)
    }

    @Test
    fun journeyWithoutSubscriptionIsRefusedWith403() = runBlocking {
        val repository = repositoryOf("bob@example.com", subscribed = false)

        try {
            JourneyModulesUseCase(repository).getJourneyModules()
            // fail throws an AssertionError, which the catch below does not take, so a returned
            // module list fails the test.
            fail("a user without a subscription got the journey")
        } catch (e: ApiException) {
            assertEquals(403, e.code)
        }
        // The error is reported, which the journey home then reads as "no subscription".
        assertEquals(listOf("app_error"), analytics.events.map { it.first })
        // single also proves that the tracker saw no other event; the error event carries the HTTP
        // code as http_error_code.
        assertEquals(403, analytics.events.single().second!!["http_error_code"])
    }
}
