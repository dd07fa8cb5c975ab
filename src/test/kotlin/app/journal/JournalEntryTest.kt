package app.journal

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.test.core.app.ApplicationProvider
import app.journal.confirmleave.JournalConfirmLeaveDialog
import app.journal.create.Args
import app.journal.create.NavigateTo
import app.journal.create.OnJournalEntryTextChanged
import app.navigation3.ComposeNavGraphBuilder
import app.prefs.AppPreferences
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.ui.journal.entry.create.CreateJournalEntryViewModel
import io.sentry.android.replay.util.AllJournalQuestionsUseCase
import journalcreate.OnBackClicked
import kotlinx.coroutines.flow.first
import navargs.encodeArguments
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import api.user.AuthRemoteService
import api.user.JournalApiClient
import app.analytics3.AnalyticsTracker
import app.cache.store.CacheRepository
import app.core.JsonConfigs
import app.error.ApiException
import app.journal.model.JournalQuestion
import app.sync.RefreshCaches
import com.lanrilio.ui.journal.menu.JournalEntryMenuViewModel
import io.ktor.client.HttpClient
import journaldomain.DeleteJournalEntryUseCase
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testutil.BackendStandIn
import testutil.RecordingAnalyticsTracker
import app.ui.components.Args as PromptsArgs
import app.ui.components.NavigateWithQuestion
import app.ui.components.OnQuestionSelected
import com.lanrilio.ui.journal.prompts.JournalPromptsViewModel
import prompts.OnNavigateClicked
import app.ui.composables.Args as EntryArgs
import app.ui.composables.JournalEntryMode
import com.lanrilio.ui.journal.entry.JournalEntryViewModel
import journalentry.OnEntryValueChanged
import journal.entry.SaveJournalEntryLambda
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.withTimeout

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JournalEntryTest {
    private val backend = BackendStandIn()
    private val analytics = RecordingAnalyticsTracker()
    private val client: HttpClient
    private val repository: CacheRepository
    private val question: JournalQuestion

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
        repository = CacheRepository(RefreshCaches(), JournalApiClient(client, analytics))
        question = runBlocking { repository.fetchJournalQuestions(10, null).first().let { JournalQuestion(it.id, it.question) } }
    }

    @After
    fun tearDown() {
        client.close()
        backend.close()
    }

    @Test
    fun writtenEntryIsReadBack() = runBlocking {
        JournalDataSourceA(repository)(question, "Grateful for a quiet morning.")

        val entry = GetJournalEntriesUseCase(repository).getEntries(10, null).single()
        assertEquals(question.question, entry.question)
        assertEquals("Grateful for a quiet morning.", entry.answer)
    }

    @Test
    fun emptyAnswerIsRefused() = runBlocking {
        val error = runCatching { JournalDataSourceA(repository)(question, "") }.exceptionOrNull()

        assertEquals(400, (error as ApiException).code)
        assertTrue(GetJournalEntriesUseCase(repository).getEntries(10, null).isEmpty())
    }

    @Test
    fun deletedEntryIsGone() = runBlocking {
        JournalDataSourceA(repository)(question, "To be removed.")
        val entry = GetJournalEntriesUseCase(repository).getEntries(10, null).single()

        JournalEntryMenuViewModel(DeleteJournalEntryUseCase(repository)).deleteEntry(entry).join()

        assertTrue(GetJournalEntriesUseCase(repository).getEntries(10, null).isEmpty())
    }

    @Test
    fun leavingUnsavedEntryAsksToConfirm() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val prefs = AppPreferences(context)
        val args = encodeArguments(Args(question, "journal"), KotlinSerializer(Args.serializer()))
        val viewModel = CreateJournalEntryViewModel(
            SavedStateHandle(mapOf("args" to args)), GetRandomJournalQuestionUseCase(AllJournalQuestionsUseCase(repository)),
            JournalDataSourceA(repository), ShouldShowRatingPromptUseCase(prefs), prefs, analytics,
        )
        val confirm = JournalConfirmLeaveDialog.journeyConfirmLeave.route
        val navController = NavHostController(context).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = ComposeNavGraphBuilder(navigatorProvider, "create", null).apply {
                composable("create") {}
                composable(confirm) {}
            }.build()
        }

        viewModel.handleEventAsync(OnJournalEntryTextChanged("Half a thought"))
        viewModel.handleEventAsync(OnBackClicked)
        (viewModel.uiEffect.first() as NavigateTo).navigator.attach(navController)

        assertEquals(confirm, navController.currentDestination?.route)
    }

    @Test
    fun pickedPromptIsHandedBack() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val args = encodeArguments(PromptsArgs(null, null), KotlinSerializer(PromptsArgs.serializer()))
        val viewModel = JournalPromptsViewModel(
            SavedStateHandle(mapOf("args" to args)), GetJournalQuestionsByCategoryUseCase(repository),
            GetJournalQuestionsUseCase(repository), AppPreferences(context),
        )
        val first = withTimeout(10_000) { viewModel.uiState.first { it.generalPage.questions.isNotEmpty() } }.generalPage.questions.first()

        viewModel.handleEventAsync(OnQuestionSelected(first))
        viewModel.handleEventAsync(OnNavigateClicked)

        assertEquals(first, (viewModel.uiEffect.first() as NavigateWithQuestion).question)
    }

    @Test
    fun editedEntryIsSaved() = runBlocking {
        JournalDataSourceA(repository)(question, "First draft.")
        val entry = GetJournalEntriesUseCase(repository).getEntries(10, null).single()
        val args = encodeArguments(EntryArgs(entry, JournalEntryMode.Edit, "entry_tap"), KotlinSerializer(EntryArgs.serializer()))
        val viewModel = JournalEntryViewModel(SavedStateHandle(mapOf("args" to args)), JournalRepositoryHolder(repository), analytics)

        viewModel.handleEventAsync(OnEntryValueChanged(TextFieldValue("Second draft.")))
        viewModel.handleEventAsync(SaveJournalEntryLambda)

        assertEquals("Second draft.", GetJournalEntriesUseCase(repository).getEntries(10, null).single().answer)
    }
}
