package app.journal

import app.core.JsonConfigs
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import network.BackendConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testutil.BackendStandIn
import testutil.ScreenInput
import testutil.ShadowRive
import testutil.SignedInLaunch

/** The Journal tab of a signed-in user, from MainActivity: its onboarding, writing an entry, picking a prompt, leaving a draft. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRive::class], instrumentedPackages = ["app.rive.runtime.kotlin.core"])
class JournalTest {
    private val backend = BackendStandIn()
    private val token = SignedInLaunch.signIn("jo@example.com")

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /** The answers that the backend holds for the user. */
    private fun heldAnswers(): List<String> = HttpClient(CIO) {
        install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
        defaultRequest { url(BackendConfig.appBaseUrl); contentType(ContentType.Application.Json); bearerAuth(token) }
    }.use { client ->
        runBlocking { client.get("api/v3/user/journaling/answers?limit=10").body<JsonObject>() }
            .let { body -> (body["data"] ?: body["items"])!!.jsonArray.map { (it as JsonObject)["answer"].toString().trim('"') } }
    }

    /** Opens the Journal tab for the first time and, through its onboarding, the question of the day for writing. */
    private fun openTheDailyQuestion() = SignedInLaunch.launch().also {
        ScreenInput.tap(it, "Journal")
        ScreenInput.tap(it, "Next", seconds = 1)
        ScreenInput.tap(it, "Next", seconds = 1)
        ScreenInput.tap(it, "Start writing")
    }

    @Test
    fun anEntryWrittenAfterTheOnboardingShowsOnTheTab() {
        val activity = openTheDailyQuestion()

        // An empty answer cannot be saved.
        assertFalse(ScreenInput.isEnabled(activity, "Save"))
        ScreenInput.type(activity, "Grateful for a quiet morning.")
        ScreenInput.tap(activity, "Save", seconds = 3)

        assertEquals(listOf("Grateful for a quiet morning."), heldAnswers())
        val texts = ScreenInput.texts(activity)
        assertTrue(texts.toString(), texts.contains("Grateful for a quiet morning.") && !texts.contains("Save"))
    }

    @Test
    fun aPickedPromptReplacesTheQuestion() {
        val activity = openTheDailyQuestion()
        val before = ScreenInput.texts(activity)

        ScreenInput.tap(activity, "Choose a question")
        // A prompt that the picker shows, other than the question asked now.
        val picked = ScreenInput.texts(activity).first { it.endsWith("?") && it !in before }
        ScreenInput.tap(activity, picked, seconds = 1)
        ScreenInput.tap(activity, "Start writing")

        val texts = ScreenInput.texts(activity)
        assertTrue(texts.toString(), texts.contains(picked) && texts.contains("Save"))
    }

    @Test
    fun leavingAnUnsavedEntryAsksFirst() {
        val activity = openTheDailyQuestion()
        ScreenInput.type(activity, "Half a thought")

        ScreenInput.back(activity)
        assertTrue(ScreenInput.texts(activity).contains("Your entry will not be saved."))
        ScreenInput.tap(activity, "Keep writing")
        assertTrue(ScreenInput.texts(activity).contains("Half a thought"))

        ScreenInput.back(activity)
        ScreenInput.tap(activity, "Leave")

        val texts = ScreenInput.texts(activity)
        assertFalse(texts.toString(), texts.contains("Half a thought") || texts.contains("Save"))
        assertTrue(heldAnswers().isEmpty())
    }
}
