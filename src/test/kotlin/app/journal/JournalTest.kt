package app.journal

import feedback.FeedbackStore
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The Journal tab of a signed-in user, from MainActivity: its onboarding, writing an entry (and the journal feedback it asks for), picking a prompt, leaving a draft, its tooltips. */
@RunWith(RobolectricTestRunner::class)
class JournalTest {
    private val backend = BackendStandIn()
    private val client = backend.client(SignedInLaunch.signIn("jo@example.com"))

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /** The answers that the backend holds for the user. */
    private fun heldAnswers(): List<String> =
        runBlocking { client.get("api/v3/user/journaling/answers?limit=10").body<JsonObject>() }
            .let { body -> (body["data"] ?: body["items"])!!.jsonArray.map { (it as JsonObject)["answer"].toString().trim('"') } }

    /** Opens the Journal tab for the first time and, through its onboarding, the question of the day for writing. */
    private fun openTheDailyQuestion() {
        SignedInLaunch.launch()
        AppWindows.tap("Journal")
        AppWindows.tap("Next")
        AppWindows.tap("Next")
        AppWindows.tap("Start writing")
        ScreenReader.settle(1)
    }

    @Test
    fun theFirstEntryAsksForJournalFeedbackThenShowsOnTheTab() {
        openTheDailyQuestion()

        // An empty answer cannot be saved.
        assertFalse(AppWindows.isEnabled("Save"))
        AppWindows.type("Grateful for a quiet morning.")
        AppWindows.tap("Save")
        ScreenReader.settle(2)
        assertEquals(listOf("Grateful for a quiet morning."), heldAnswers())

        // The first entry opens the journal feedback; it sends nothing blank.
        ScreenReader.settle(2)
        assertTrue(AppWindows.texts().toString(), AppWindows.texts().contains("How is journaling going?"))
        AppWindows.type("   ")
        assertFalse(AppWindows.isEnabled("Send feedback"))
        AppWindows.tap("Reflecting")
        FeedbackStore.hideToast()
        AppWindows.tap("Send feedback")

        // Sending thanks the user (for three seconds) and goes to the Journal tab, which lists the entry.
        assertTrue(AppWindows.texts().toString(), AppWindows.texts().contains("Thank you for your feedback!"))
        ScreenReader.settle(2)
        val texts = AppWindows.texts()
        assertTrue(texts.toString(), texts.contains("Grateful for a quiet morning.") && !texts.contains("How is journaling going?"))
    }

    @Test
    fun withTheBackendDownTheOnboardingLeadsToTheJournalTabsError() {
        backend.close()
        SignedInLaunch.launch()

        // The onboarding shows without its question, then the tab.
        AppWindows.tap("Journal")
        AppWindows.tap("Next")
        AppWindows.tap("Next")
        AppWindows.tap("Start writing")

        val texts = AppWindows.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Something went wrong. Please try again.", "Profile")))
    }

    @Test
    fun aPickedPromptReplacesTheQuestion() {
        openTheDailyQuestion()
        val before = AppWindows.texts()

        AppWindows.tap("Choose a question")
        ScreenReader.settle(1)
        // A prompt that the picker shows, other than the question asked now.
        val picked = AppWindows.texts().first { it.endsWith("?") && it !in before }
        AppWindows.tap(picked)
        AppWindows.tap("Start writing")
        ScreenReader.settle(1)

        val texts = AppWindows.texts()
        assertTrue(texts.toString(), texts.contains(picked) && texts.contains("Save"))
    }

    @Test
    fun leavingAnUnsavedEntryAsksFirst() {
        openTheDailyQuestion()
        AppWindows.type("Half a thought")

        AppWindows.back()
        assertTrue(AppWindows.texts().contains("Your entry will not be saved."))
        AppWindows.tap("Keep writing")
        assertTrue(AppWindows.texts().contains("Half a thought"))

        AppWindows.back()
        AppWindows.tap("Leave")
        ScreenReader.settle(1)

        val texts = AppWindows.texts()
        assertFalse(texts.toString(), texts.contains("Half a thought") || texts.contains("Save"))
        assertTrue(heldAnswers().isEmpty())
    }

    @Test
    fun theSecondOpenShowsTheWritingTooltipUntilDismissedAndTheThirdTheQuestionsOne() {
        openTheDailyQuestion()
        assertFalse(AppWindows.texts().contains("Write freely"))
        AppWindows.back()

        AppWindows.tap("Start writing")
        assertTrue(AppWindows.texts().toString(), AppWindows.texts().contains("Write freely"))
        AppWindows.tap("Write freely")
        assertFalse(AppWindows.texts().contains("Write freely"))
        AppWindows.back()

        AppWindows.tap("Start writing")
        val texts = AppWindows.texts()
        assertTrue(texts.toString(), texts.contains("More questions") && !texts.contains("Write freely"))
    }
}
