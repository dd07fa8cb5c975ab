package com.lanrilio.ui.profile

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.user.AuthRemoteService
import api.user.UserApiClient
import app.analytics3.AppAnalyticsTracker
import app.cache.store.UserRepository
import app.core.JsonConfigs
import app.coroutines.continuations.GetUserFlowUseCase
import app.coroutines.continuations.UpdateUserUseCase
import app.coroutines.continuations.UserProfileUseCase
import app.coroutines.continuations.UserSyncUseCase
import app.flow3.ChangeEmailActions
import app.flow3.OnEmailChanged
import app.flow3.OtpCodeChanged
import app.prefs.AppPreferences
import app.sync.RefreshCaches
import changepassword.NavigateTo
import changepassword.OnConfirmPasswordChanged
import changepassword.OnCurrentPasswordChanged
import changepassword.OnNewPasswordChanged
import changepassword.SubmitPasswordEvent
import clientconfig.ResponseValidatorBlock
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.provider.FirebaseInitProvider
import com.lanrilio.data.cache.db.PersistentDatabase
import com.lanrilio.ui.profile.change_email.ChangeEmailViewModel
import com.lanrilio.ui.profile.change_password.ChangePasswordViewModel
import data.prefs.write
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.BackendConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testutil.BackendStandIn

/** Profile and settings jobs through their ViewModels, with the app's clients against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileSettingsTest {
    private val backend = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val tracker = AppAnalyticsTracker(context)
    private var token: String? = null
    private val client = HttpClient(CIO) {
        expectSuccess = true
        HttpResponseValidator(ResponseValidatorBlock(tracker, 6))
        install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
        defaultRequest {
            url(BackendConfig.appBaseUrl)
            contentType(ContentType.Application.Json)
            token?.let { header("Authorization", "Bearer $it") }
        }
    }
    private val database = Room.inMemoryDatabaseBuilder(context, PersistentDatabase::class.java).build()
    private val preferences = AppPreferences(context)
    private val repository = UserRepository(database, UserApiClient(client, client), preferences, tracker, RefreshCaches())

    @Before
    fun signUp() = runBlocking<Unit> {
        // The app's start initializes Firebase; a failed call is reported to Crashlytics.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(
            context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("duomo").build()
        )
        val tokens = AuthRemoteService(client).signUp("ann@example.com", "secret123", "Ann", null).getOrThrow()!!
        token = tokens.accessToken
        preferences.accessToken.write(tokens.accessToken)
        preferences.refreshToken.write(tokens.refreshToken)
        repository.saveUserLocally(tokens.accessToken)
    }

    @After
    fun tearDown() {
        database.close()
        client.close()
        backend.close()
    }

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

        assertEquals(NavigateTo("changed-password"), await { viewModel.uiEffect.first() })
        assertTrue(AuthRemoteService(client).login("ann@example.com", "newpass1").isSuccess)
    }

    @Test
    fun wrongCurrentPasswordIsFlagged() = runBlocking<Unit> {
        val viewModel = changePassword("wrong-one", "newpass1", "newpass1")

        await { viewModel.uiState.first { it.currentPasswordError && !it.isLoading } }
        assertTrue(AuthRemoteService(client).login("ann@example.com", "secret123").isSuccess)
    }

    @Test
    fun mismatchedNewPasswordsAreFlaggedAndNotSent() = runBlocking<Unit> {
        val viewModel = changePassword("secret123", "newpass1", "newpass2")

        val state = await { viewModel.uiState.first { it.confirmPasswordError && !it.isLoading } }
        assertFalse(state.currentPasswordError)
        assertTrue(AuthRemoteService(client).login("ann@example.com", "secret123").isSuccess)
    }

    @Test
    fun emailChangesOnlyWithTheRightCode() = runBlocking<Unit> {
        // A wrong code's API error is reported to Crashlytics, which Firebase's start provider sets up.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.lanrilio.firebaseinitprovider")
        val viewModel = ChangeEmailViewModel(
            GetUserFlowUseCase(repository), UserProfileUseCase(repository), UserSyncUseCase(repository), tracker
        )
        await { viewModel.uiState.first { it.currentEmail == "ann@example.com" } }
        viewModel.handleEvent(OnEmailChanged("ann.lee@example.com"))
        viewModel.handleEvent(ChangeEmailActions.Submit)
        await { viewModel.uiState.first { it.currentStep == 1 } }
        val code = Regex("\"code\": ?\"(\\d+)\"")
            .find(URL(backend.baseUrl + "_test/email-change-code?email=ann.lee@example.com").readText())!!.groupValues[1]

        viewModel.handleEvent(OtpCodeChanged(if (code == "1111") "2222" else "1111"))
        viewModel.handleEvent(ChangeEmailActions.Submit)
        await { viewModel.uiState.first { it.otpCodeError && !it.isLoading } }
        assertEquals("ann@example.com", repository.getUserFlow().first()!!.email)

        viewModel.handleEvent(OtpCodeChanged(code))
        viewModel.handleEvent(ChangeEmailActions.Submit)
        await { repository.getUserFlow().first { it?.email == "ann.lee@example.com" } }
    }
}
