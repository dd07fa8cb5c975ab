/*
 * Drives journal entries end to end against the BackendStandIn backend, with a user signed up in
 * `init`. The CacheRepository built there is shared by every use case and view model in the tests,
 * so each write is visible to the next read. The first question the repository returns becomes the
 * prompt that entries are written against. Each test creates an entry, changes it through a menu
 * or entry view model, then checks the result with GetJournalEntriesUseCase.
 */
package app.journal

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.lanrilio.core.navigation.KotlinSerializer
import kotlinx.coroutines.flow.first
import navargs.encodeArguments
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import api.user.AuthRemoteService
import api.user.JournalApiClient
import app.cache.store.CacheRepository
import app.journal.model.JournalQuestion
import app.sync.RefreshCaches
import com.lanrilio.ui.journal.menu.JournalEntryMenuViewModel
import journaldomain.DeleteJournalEntryUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testutil.BackendStandIn
import testutil.RecordingAnalyticsTracker
import app.ui.composables.Args as EntryArgs
import app.ui.composables.JournalEntryMode
import com.lanrilio.ui.journal.entry.JournalEntryViewModel
import journalentry.OnEntryValueChanged
import journal.entry.SaveJournalEntryLambda
import androidx.compose.ui.text.input.TextFieldValue

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JournalEntryTest {
    private val backend = BackendStandIn()
    private val analytics = RecordingAnalyticsTracker()
    /**
     * Both fields are assigned in `init`, because building them needs a token from a blocking
     * sign-up.
     */
    private val repository: CacheRepository
    private val question: JournalQuestion

    init {
        val token = runBlocking { AuthRemoteService(backend.client()).signUp("jo@example.com", "secret123", "Jo", null).getOrThrow()!!.accessToken }
        repository = CacheRepository(RefreshCaches(), JournalApiClient(backend.client(token), analytics))
        // `first()` throws if the backend offers no question, so every test needs at least one.
        question = runBlocking { repository.fetchJournalQuestions(10, null).first().let { JournalQuestion(it.id, it.question) } }
    }

    @After
    fun tearDown() {
        backend.close()
    }

    @Test
    fun deletedEntryIsGone() = runBlocking {
        // JournalDataSourceA is invoked as a function with the question and the answer text to
        // create the entry.
        JournalDataSourceA(repository)(question, "To be removed.")
        // `single()` relies on the fresh user signed up for this test instance having no other
        // entries.
        val entry = GetJournalEntriesUseCase(repository).getEntries(10, null).single()

        // `deleteEntry` returns a Job; joining it makes sure the deletion has finished before the
        // list is read again.
        JournalEntryMenuViewModel(DeleteJournalEntryUseCase(repository)).deleteEntry(entry).join()

        assertTrue(GetJournalEntriesUseCase(repository).getEntries(10, null).isEmpty())
    }

    @Test
    fun editedEntryIsSaved() = runBlocking {
        JournalDataSourceA(repository)(question, "First draft.")
        val entry = GetJournalEntriesUseCase(repository).getEntries(10, null).single()
        // The arguments are serialized and placed under the "args" key, in the form the view model
        // reads back from its SavedStateHandle.
        val args = encodeArguments(EntryArgs(entry, JournalEntryMode.Edit, "entry_tap"), KotlinSerializer(EntryArgs.serializer()))
        val viewModel = JournalEntryViewModel(SavedStateHandle(mapOf("args" to args)), JournalRepositoryHolder(repository), analytics)

        // The text change is applied before the save event, so the save sends the new value.
        viewModel.handleEventAsync(OnEntryValueChanged(TextFieldValue("Second draft.")))
        viewModel.handleEventAsync(SaveJournalEntryLambda)

        assertEquals("Second draft.", GetJournalEntriesUseCase(repository).getEntries(10, null).single().answer)
    }
}
