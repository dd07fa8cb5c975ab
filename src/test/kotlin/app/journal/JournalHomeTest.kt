package app.journal

import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.test.core.app.ApplicationProvider
import api.user.AuthRemoteService
import api.user.JournalApiClient
import app.cache.store.CacheRepository
import app.core.JsonConfigs
import app.journal.create.CreateJournalEntryScreen
import app.journal.model.JournalQuestion
import app.navigation3.ComposeNavGraphBuilder
import app.prefs.AppPreferences
import app.sync.RefreshCaches
import data.prefs.write
import app.ui.onboarding.JournalSuccess
import app.ui.onboarding.NavigateToNavigator
import app.ui.flow.JournalOnBoardingDestination
import com.lanrilio.ui.journal.JournalViewModel
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import io.sentry.android.replay.util.AllJournalQuestionsUseCase
import journal.LoadDailyQuestion
import journal.LoadEntries
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.BackendConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testutil.BackendStandIn
import testutil.RecordingAnalyticsTracker

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JournalHomeTest {
    private val backend = BackendStandIn()
    private val client: HttpClient
    private val repository: CacheRepository

    init {
        val plain = HttpClient(CIO) {
            install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
            defaultRequest { url(BackendConfig.appBaseUrl); contentType(ContentType.Application.Json) }
        }
        val token = runBlocking { AuthRemoteService(plain).signUp("jo@example.com", "secret123", "Jo", null).getOrThrow()!!.accessToken }
        plain.close()
        client = HttpClient(CIO) {
            install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
            defaultRequest { url(BackendConfig.appBaseUrl); contentType(ContentType.Application.Json); bearerAuth(token) }
        }
        repository = CacheRepository(RefreshCaches(), JournalApiClient(client, RecordingAnalyticsTracker()))
    }

    @After
    fun tearDown() {
        client.close()
        backend.close()
    }

    @Test
    fun homeListsEntriesAndOpensDailyQuestionForWriting() = runBlocking {
        val first = repository.fetchJournalQuestions(10, null).first().let { JournalQuestion(it.id, it.question) }
        JournalDataSourceA(repository)(first, "Grateful for a quiet morning.")
        val context = ApplicationProvider.getApplicationContext<Application>()
        val prefs = AppPreferences(context).apply { shouldShowJournalOnboarding.write(false) }
        val viewModel = JournalViewModel(
            prefs, GetDailyReflectionQuestionUseCase(AllJournalQuestionsUseCase(repository)), GetJournalEntriesUseCase(repository),
        )

        viewModel.handleEventAsync(LoadEntries)
        assertEquals(listOf("Grateful for a quiet morning."), (viewModel.uiState.value as JournalSuccess).entries.map { it.answer })

        val navController = NavHostController(context).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = ComposeNavGraphBuilder(navigatorProvider, "journal", null).apply {
                composable("journal") {}
                composable(CreateJournalEntryScreen.route, CreateJournalEntryScreen.getNavArguments()) {}
            }.build()
        }
        viewModel.handleEventAsync(LoadDailyQuestion)
        (viewModel.uiEffect.first() as NavigateToNavigator).navigator.attach(navController)

        assertEquals(CreateJournalEntryScreen.route, navController.currentDestination?.route)
        assertEquals(first.question, CreateJournalEntryScreen.getArgs(navController.currentBackStackEntry!!).initialQuestion.question)
    }
    @Test
    fun firstVisitOpensOnboarding() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val viewModel = JournalViewModel(
            AppPreferences(context), GetDailyReflectionQuestionUseCase(AllJournalQuestionsUseCase(repository)), GetJournalEntriesUseCase(repository),
        )
        val onboarding = JournalOnBoardingDestination.instance.route
        val navController = NavHostController(context).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = ComposeNavGraphBuilder(navigatorProvider, "journal", null).apply {
                composable("journal") {}
                composable(onboarding) {}
            }.build()
        }

        (viewModel.uiEffect.first() as NavigateToNavigator).navigator.attach(navController)

        assertEquals(onboarding, navController.currentDestination?.route)
    }
}
