package com.lanrilio.ui.profile

import app.coroutines.continuations.GetUserFlowUseCase
import app.coroutines.continuations.UpdateUserUseCase
import app.coroutines.continuations.UserProfileUseCase
import app.coroutines.continuations.UserSyncUseCase
import app.flow3.ChangeEmailActions
import app.flow3.OnEmailChanged
import app.flow3.OtpCodeChanged
import changepassword.NavigateTo
import changepassword.OnConfirmPasswordChanged
import changepassword.OnCurrentPasswordChanged
import changepassword.OnNewPasswordChanged
import changepassword.SubmitPasswordEvent
import com.google.firebase.provider.FirebaseInitProvider
import com.lanrilio.ui.profile.change_email.ChangeEmailViewModel
import com.lanrilio.ui.profile.change_password.ChangePasswordViewModel
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import testutil.BackendStandIn
import testutil.SignedInLaunch

/** Profile and settings jobs through their ViewModels, with the app's own repository and clients against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsTest {
    private val backend = BackendStandIn()
    private val component = SignedInLaunch.component
    /**
     * Getters, so each use fetches from the component's provider.
     */
    private val tracker get() = component.analyticsTrackerProvider.get()
    private val repository get() = component.userRepositoryProvider.get()
    private val auth get() = component.authRemoteServiceProvider.get()

    @Before
    fun signUp() {
        // The app's start sets Firebase up; a failed call (a wrong code's API error) is reported to Crashlytics.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.lanrilio.firebaseinitprovider")
        SignedInLaunch.signIn("ann@example.com", subscribed = false)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /**
     * Every wait in these tests fails after ten seconds instead of hanging.
     */
    private suspend fun <T> await(block: suspend () -> T): T = withTimeout(10_000) { block() }

    private fun changePassword(current: String, new: String, confirm: String): ChangePasswordViewModel =
        ChangePasswordViewModel(tracker, UpdateUserUseCase(repository)).apply {
            handleEvent(OnCurrentPasswordChanged(current))
            handleEvent(OnNewPasswordChanged(new))
            handleEvent(OnConfirmPasswordChanged(confirm))
            handleEvent(SubmitPasswordEvent)
        }

    @Test
    fun passwordIsChangedWithTheRightCurrentPassword() = runBlocking<Unit> {
        val viewModel = changePassword("secret123", "newpass1", "newpass1")

        // Success is an effect naming the changed-password page, and the new password must then
        // log in.
        assertEquals(NavigateTo("changed-password"), await { viewModel.uiEffect.first() })
        assertTrue(auth.login("ann@example.com", "newpass1").isSuccess)
    }

    @Test
    fun wrongCurrentPasswordIsFlagged() = runBlocking<Unit> {
        val viewModel = changePassword("wrong-one", "newpass1", "newpass1")

        // Waits for the error with loading finished, so the request has come back; the old
        // password must still work.
        await { viewModel.uiState.first { it.currentPasswordError && !it.isLoading } }
        assertTrue(auth.login("ann@example.com", "secret123").isSuccess)
    }

    @Test
    fun mismatchedNewPasswordsAreFlaggedAndNotSent() = runBlocking<Unit> {
        val viewModel = changePassword("secret123", "newpass1", "newpass2")

        // Only the confirmation is flagged, and the old password still logs in, so the change was
        // not applied at the backend.
        val state = await { viewModel.uiState.first { it.confirmPasswordError && !it.isLoading } }
        assertFalse(state.currentPasswordError)
        assertTrue(auth.login("ann@example.com", "secret123").isSuccess)
    }

    @Test
    fun emailChangesOnlyWithTheRightCode() = runBlocking<Unit> {
        val viewModel = ChangeEmailViewModel(
            GetUserFlowUseCase(repository), UserProfileUseCase(repository), UserSyncUseCase(repository), tracker
        )
        // Waits until the current email has loaded before submitting.
        await { viewModel.uiState.first { it.currentEmail == "ann@example.com" } }
        viewModel.handleEvent(OnEmailChanged("ann.lee@example.com"))
        viewModel.handleEvent(ChangeEmailActions.Submit)
        // Step 1 is reached after the code is sent.
        await { viewModel.uiState.first { it.currentStep == 1 } }
        // The pattern allows an optional space after the colon; group 1 is the digits.
        val code = Regex("\"code\": ?\"(\\d+)\"")
            .find(URL(backend.baseUrl + "_test/email-change-code?email=ann.lee@example.com").readText())!!.groupValues[1]

        // Always wrong: 2222 if the real code is 1111, otherwise 1111.
        viewModel.handleEvent(OtpCodeChanged(if (code == "1111") "2222" else "1111"))
        viewModel.handleEvent(ChangeEmailActions.Submit)
        await { viewModel.uiState.first { it.otpCodeError && !it.isLoading } }
        // The repository still holds the old email.
        assertEquals("ann@example.com", repository.getUserFlow().first()!!.email)

        viewModel.handleEvent(OtpCodeChanged(code))
        viewModel.handleEvent(ChangeEmailActions.Submit)
        // Only the right code brings the new email into the repository's user flow.
        await { repository.getUserFlow().first { it?.email == "ann.lee@example.com" } }
    }
}
