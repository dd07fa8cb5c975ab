/*
 * Runs the highlight use cases against the backend that BackendStandIn starts, signed in as a user
 * created while the test instance is built. One highlight is created through FetchHighlight and
 * then read back three ways: through HighlightSearch's library listing, through ChapterHighlights
 * per chapter and translation, and through HighlightsViewModel's pages per content type. JUnit
 * builds a new instance for each test, so each test signs up its own user. That is why `single()`
 * and exact list equality can hold.
 */
package app.highlight.domain

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.user.AuthRemoteService
import api.user.JourneyApiService
import api.user.UserApiClient
import app.analytics3.AppAnalyticsTracker
import app.cache.store.JourneyRepository
import app.cache.store.TranslationStore
import app.config2.RemoteConfigReader
import app.content.model.GarbeRio
import app.core.JsonConfigs
import app.highlights.Bible
import app.highlights.ContentType
import app.highlights.OnTypeChanged
import app.highlights.HighlightColor
import app.highlights.HighlightNote
import app.highlights.TextHighlight
import app.highlights.create
import app.prefs.AppPreferences
import app.remoteconfig.RemoteConfigCache
import app.sync.RefreshCaches
import com.lanrilio.ui.highlights.HighlightsViewModel
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.serialization.kotlinx.json.json
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import network.BackendConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testutil.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HighlightsTest {
    private val backend = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Client without a token, used for sign-up and handed to UserApiClient as its second client.
     */
    private val plainClient = HttpClient(CIO) {
        install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
        defaultRequest { url(BackendConfig.appBaseUrl) }
    }
    /**
     * Signing up runs in the property initializer, so `client` below can read the token.
     * `getOrThrow` and `!!` fail the test at construction if sign-up fails or yields no session.
     */
    private val token = runBlocking {
        AuthRemoteService(plainClient).signUp("hal@example.com", "secret123", "Hal", null).getOrThrow()!!.accessToken
    }
    private val client = HttpClient(CIO) {
        install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
        defaultRequest {
            url(BackendConfig.appBaseUrl)
            bearerAuth(token)
        }
    }
    private val api = UserApiClient(client, plainClient)
    /**
     * One RefreshCaches is shared by the repository and the translation store, so both work from
     * the same cached state.
     */
    private val caches = RefreshCaches()
    private val repository = JourneyRepository(
        caches, api, RemoteConfigReader(RemoteConfigCache()), JourneyApiService(client, AppAnalyticsTracker(context)),
    )
    private val translations = TranslationStore(context, api, AppPreferences(context), caches)

    @After
    fun tearDown() {
        // The clients are closed before the backend they talk to.
        client.close()
        plainClient.close()
        backend.close()
    }

    @Test
    fun bibleHighlightIsListedInTheLibraryAndItsBookAndKeepsItsNote() = runBlocking {
        // FetchHighlight is invoked as a function and returns the highlight as stored. Later
        // comparisons use this value, not the locally built one.
        val created = FetchHighlight(repository)(
            TextHighlight.create("In the beginning was the Word", 0, Bible(43, 1, GarbeRio.KJV), HighlightColor.GREEN, false)
        )

        // Passing "bible" as the last argument limits the listing to Bible highlights; the
        // equality check also proves nothing else is listed.
        val library = HighlightSearch(repository).searchHighlights(20, null, "bible")
        assertEquals(listOf(created), library)
        assertEquals(HighlightColor.GREEN, library.single().markup.color)
        // Chapter lookup goes by the chapter number and the translation. The same chapter under
        // NIV comes back empty, so a highlight made on KJV stays with KJV.
        assertEquals(listOf(created.id), ChapterHighlights(translations).loadChapterHighlights(43, GarbeRio.KJV).map { it.id })
        assertEquals(emptyList<TextHighlight>(), ChapterHighlights(translations).loadChapterHighlights(43, GarbeRio.NIV))

        // The note is attached to a copy of the created highlight. `fetch` returns the saved
        // version, whose note is checked.
        val noted = HighlightByIdFetcher(repository).fetch(created.copy(note = HighlightNote("Light of men", LocalDateTime.now())))
        assertEquals("Light of men", noted.note?.content)
        // An unfiltered search still finds exactly one highlight, now carrying the note, so the
        // edit updated the highlight in place and added no second one.
        assertEquals("Light of men", HighlightSearch(repository).searchHighlights(20, null, null).single().note?.content)
    }

    @Test
    fun myHighlightsLibraryListsTheCreatedHighlightUnderItsTag() = runBlocking {
        val created = FetchHighlight(repository)(
            TextHighlight.create("The LORD is my shepherd", 0, Bible(19, 23, GarbeRio.KJV), HighlightColor.YELLOW, false)
        )
        // The view model pages through the same HighlightSearch used above.
        val library = HighlightsViewModel(HighlightSearch(repository))

        // The page is read straight after the event, so the assertion needs the load for that type
        // to be finished once `handleEventAsync` returns.
        library.handleEventAsync(OnTypeChanged(ContentType.Bible))
        assertEquals(listOf(created), library.uiState.value.pagesMap[ContentType.Bible]?.highlights)
        // Switching type loads a separate page: the Bible highlight does not appear under Journey,
        // and `selectedType` follows the event.
        library.handleEventAsync(OnTypeChanged(ContentType.Journey))
        assertTrue(library.uiState.value.pagesMap[ContentType.Journey]!!.highlights.isEmpty())
        assertEquals(ContentType.Journey, library.uiState.value.selectedType)
    }
}
