package com.lanrilio.ui.rate_us

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.user.AuthRemoteService
import api.user.UserApiClient
import app.cache.store.UserRepository
import app.prefs.AppPreferences
import app.prefs.AppPreferences2
import app.sync.RefreshCaches
import com.lanrilio.data.cache.db.PersistentDatabase
import data.prefs.read
import feedback.PreferencesWrapper
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import model.StoreTarget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testutil.BackendStandIn
import testutil.RecordingAnalyticsTracker

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RateUsTest {
    private val backend = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * In memory, so nothing persists between tests; tearDown closes it.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, PersistentDatabase::class.java).build()
    private val settings = AppPreferences2(context)

    /**
     * Without a token the client is unauthenticated, as sign-up needs.
     */
    private fun client(token: String? = null) = backend.client(token)

    @After
    fun tearDown() {
        database.close()
        backend.close()
    }

    @Test
    fun ratingOnTrustpilotOpensTheUsersInvitationLinkAndIsNotOfferedAgain() = runBlocking {
        val token = AuthRemoteService(client()).signUp("ann@example.com", "secret123", "Ann", null).getOrThrow()!!.accessToken
        // UserApiClient gets an authenticated client and an anonymous one.
        val users = UserRepository(database, UserApiClient(client(token), client()), AppPreferences(context), RecordingAnalyticsTracker(), RefreshCaches())
        val viewModel = RateUsViewModel(PreferencesWrapper(settings), users)
        // Collection starts before the click, so the emitted link is not missed.
        val opened = async(start = CoroutineStart.UNDISPATCHED) { viewModel.openStore.first() }

        viewModel.onRateUsClicked(StoreTarget.PlayStoreWithUserId)

        val link = withTimeout(10_000) { opened.await() }
        assertTrue(link, link.contains("/review?user="))
        // After the click the flag is stored as false, so the internal screen is not offered
        // again.
        assertEquals(false, settings.shouldShowInternalRateUsScreen.read())
    }
}
