/*
 * Deletes an account through DeleteAccountViewModel, built from the app's own DI component. It
 * then checks three places: the repository's user flow, the stored access token and the backend's
 * test lookup. The success flow is collected before the deletion starts, so its emission cannot be
 * missed.
 */
package com.lanrilio.ui.profile

import app.coroutines.continuations.LogoutUseCase
import com.lanrilio.ui.profile.delete_account.DeleteAccountViewModel
import data.prefs.read
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import testutil.BackendStandIn
import testutil.SignedInLaunch

/** Deleting the account through DeleteAccountViewModel, with the app's own repository and session. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {
    private val backend = BackendStandIn()
    private val component = SignedInLaunch.component
    /**
     * A getter, so each use asks the provider again.
     */
    private val repository get() = component.userRepositoryProvider.get()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun deletedAccountIsGoneFromTheServerAndTheDevice() = runBlocking<Unit> {
        SignedInLaunch.signIn("del@example.com", subscribed = false)
        val viewModel = DeleteAccountViewModel(
            LogoutUseCase(repository, component.dataResetterProvider.get()), component.analyticsTrackerProvider.get(),
        )
        // UNDISPATCHED runs the collector at once, up to its first suspension, so it is already
        // waiting on `successful` when deleteAccount emits.
        val deleted = async(start = CoroutineStart.UNDISPATCHED) { viewModel.successful.first() }

        viewModel.deleteAccount()

        // Fails with a timeout if no success is reported within 15 seconds.
        withTimeout(15_000) { deleted.await() }
        assertNull(repository.getUserFlow().first())
        assertNull(component.appPreferencesProvider.get().accessToken.read())
        val onServer = URL(backend.baseUrl + "_test/user?email=del@example.com").openConnection() as HttpURLConnection
        // The backend's test endpoint answers 404 once the user no longer exists there.
        assertEquals(404, onServer.responseCode)
    }
}
