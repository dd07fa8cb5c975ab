package com.lanrilio.ui.prayer_request

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.user.AuthRemoteService
import api.user.UserApiClient
import app.analytics3.AppAnalyticsTracker
import app.bridetor.OnContentChanged
import app.bridetor.OnSubmitRequest
import androidx.lifecycle.SavedStateHandle
import app.cache.store.UserRepository
import app.coroutines.continuations.GetUserFlowUseCase
import app.core.JsonConfigs
import app.pages.PageRepository
import app.prayer.OnAmenClicked
import app.prayer.PrayerDetailsArgs
import app.prayer.remote.PrayerRemoteDataSource
import app.prayers.PrayersListInitEvent
import app.prayers.PrayersListState
import app.prayers.RemovePrayer
import app.prefs.AppPreferences
import app.prefs.CommunityPreferences
import app.sync.RefreshCaches
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.data.cache.db.PersistentDatabase
import com.lanrilio.ui.prayer_request.details.PrayerDetailsViewModel
import com.lanrilio.ui.prayer_request.list.PrayersListViewModel
import com.lanrilio.ui.prayer_request.request.BrideTorViewModel
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navargs.NAV_ARGS_KEY
import navargs.encodeArguments
import network.BackendConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrayerRequestsTest {
    private val backend = testutil.BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val plainClient = HttpClient(CIO) {
        install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
        defaultRequest { url(BackendConfig.appBaseUrl); contentType(ContentType.Application.Json) }
    }
    private val token = runBlocking {
        AuthRemoteService(plainClient).signUp("pray@example.com", "secret123", "Paul", null).getOrThrow()!!.accessToken
    }
    private val client = HttpClient(CIO) {
        install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
        defaultRequest { url(BackendConfig.appBaseUrl); contentType(ContentType.Application.Json); bearerAuth(token) }
    }
    private val database = Room.inMemoryDatabaseBuilder(context, PersistentDatabase::class.java).build()
    private val tracker = AppAnalyticsTracker(context)
    private val remote = PrayerRemoteDataSource(client, tracker)
    private val users = UserRepository(database, UserApiClient(client, client), AppPreferences(context), tracker, RefreshCaches())
    private val repository = PageRepository(users, remote)
    private val wall = PrayersListViewModel(repository, CommunityPreferences(context), tracker)

    @After
    fun tearDown() {
        database.close()
        client.close()
        plainClient.close()
        backend.close()
    }

    private suspend fun wallShows(rule: (PrayersListState) -> Boolean) = withTimeout(20_000) { wall.uiState.first(rule) }

    @Test
    fun postedRequestShowsFirstOnTheWall() = runBlocking {
        wall.handleEventAsync(PrayersListInitEvent)
        wallShows { it.pagingState.items.size == 3 }
        val form = BrideTorViewModel(repository, tracker)

        form.handleEvent(OnContentChanged("Please pray for my mother's surgery"))
        form.handleEventAsync(OnSubmitRequest)

        val shown = wallShows { it.pagingState.items.size == 4 }.pagingState.items.first()
        assertEquals("Please pray for my mother's surgery", shown.content)
        assertTrue(shown.isOwnRequest)
        assertEquals(shown, form.uiState.value.createdRequest)
        assertTrue(remote.getPrayerRequests(null, null, 10).any { it.id == shown.id })
    }

    @Test
    fun emptyRequestIsRefused() = runBlocking {
        val form = BrideTorViewModel(repository, tracker)

        form.handleEventAsync(OnSubmitRequest)

        assertNull(form.uiState.value.createdRequest)
        assertEquals(false, form.uiState.value.isSending)
        assertEquals(3, remote.getPrayerRequests(null, null, 10).size)
    }

    @Test
    fun failedDeleteRestoresTheRequest() = runBlocking {
        wall.handleEventAsync(PrayersListInitEvent)
        val before = wallShows { it.pagingState.items.size == 3 }.pagingState.items

        // Someone else's request: the backend refuses to delete it.
        wall.handleEventAsync(RemovePrayer(before[1].id))

        assertEquals(before, wallShows { it.pagingState.items.size == 3 }.pagingState.items)
        assertEquals(before, repository.pageState.value)
    }

    @Test
    fun openedRequestIsPrayedFor() = runBlocking {
        val other = remote.getPrayerRequests(null, null, 10).first { !it.isUserRequest }
        val args = encodeArguments(PrayerDetailsArgs(requestId = other.id, referer = "push"), KotlinSerializer(PrayerDetailsArgs.serializer()))
        val details = PrayerDetailsViewModel(
            SavedStateHandle(mapOf(NAV_ARGS_KEY to args)), repository, CommunityPreferences(context), GetUserFlowUseCase(users), tracker,
        )

        val shown = withTimeout(20_000) { details.uiState.first { it.pagingState.items.isNotEmpty() } }.pagingState.items.single()
        assertEquals(other.content, shown.item.content)
        details.handleEventAsync(OnAmenClicked)

        assertEquals(other.prayersCount + 1, remote.getBrideTor(other.id).prayersCount)
    }
}
