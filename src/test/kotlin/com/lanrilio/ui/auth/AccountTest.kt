/*
 * Builds the account stack by hand. One CIO HttpClient with the app's base URL, one in-memory Room
 * database and the app preferences are shared by UserRepository, SessionManager, GrowthBookManager
 * and the sign-up and sign-in view models. Tests send form events to the view models, then poll
 * preferences for the access token or collect uiState and uiEffect, each wait bounded by await.
 * The backend's _test/user endpoint confirms whether an account exists there. tearDown closes the
 * database, client and backend.
 */
package com.lanrilio.ui.auth

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.user.AuthRemoteService
import api.user.UserApiClient
import app.analytics3.AppAnalyticsTracker
import app.auth.signup.SignUpArgs
import app.cache.store.SessionManager
import app.cache.store.UserRepository
import app.config2.GrowthBookManager
import app.config2.RemoteConfigReader
import app.core.JsonConfigs
import app.coroutines.continuations.GetUserFlowUseCase
import app.coroutines.continuations.PaywallUseCase
import app.experiments.ChatScreenVersionUseCase
import app.experiments.ExperimentAttributes
import app.experiments.SubscriptionScreenTypeUseCase
import app.haptic.EmailChanged
import app.haptic.FullNameChanged
import app.haptic.PasswordChanged
import app.haptic.Submit
import app.normenia.AnalyticsEventReporter
import app.prefs.AppPreferences
import app.prefs.AppPreferences2
import app.remoteconfig.RemoteConfigCache
import app.remoteconfig2.RemoteConfigHolder
import app.session.ActionSubmitter
import app.session.ContentQuery
import app.session.ResultFetcher
import app.shape.ButtonLabel
import app.sync.RefreshCaches
import app.ui.compose2.SignInArgs
import app.ui.haptics.HapticFeedback2
import app.ui.haptics.ShowErrorToast
import clientconfig.ResponseValidatorBlock
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.lanrilio.R
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.data.cache.db.PersistentDatabase
import com.lanrilio.ui.auth.sign_in.SignInViewModel
import com.lanrilio.ui.auth.sign_up.SignUpViewModel
import data.prefs.read
import data.prefs.write
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import io.sentry.internal.debugmeta.TrackExperimentAssignmentUseCase
import java.net.URL
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navargs.encodeArguments
import network.BackendConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testutil.BackendStandIn

/** Sign up, sign in and password recovery through the ViewModels and session use cases, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountTest {
    private val backend = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val tracker = AppAnalyticsTracker(context)
    private val client = HttpClient(CIO) {
        // Every response passes through the app's ResponseValidatorBlock, reporting to the shared
        // tracker.
        HttpResponseValidator(ResponseValidatorBlock(tracker, 6))
        install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
        // Requests default to BackendConfig.appBaseUrl with a JSON content type, so the API
        // clients built on this client can use relative paths.
        defaultRequest {
            url(BackendConfig.appBaseUrl)
            contentType(ContentType.Application.Json)
        }
    }
    private val database = Room.inMemoryDatabaseBuilder(context, PersistentDatabase::class.java).build()
    private val preferences = AppPreferences(context)
    /**
     * Both HttpClient slots of UserApiClient get the same client.
     */
    private val repository = UserRepository(database, UserApiClient(client, client), preferences, tracker, RefreshCaches())
    private val session = SessionManager(preferences, AuthRemoteService(client), database, tracker, AppPreferences2(context), client, client)
    private val config = RemoteConfigReader(RemoteConfigCache())
    private val growthBook = GrowthBookManager(context, client, TrackExperimentAssignmentUseCase(UserApiClient(client, client), app.session.PreferenceChecker(preferences)))
    private val paywall = PaywallUseCase(repository, RemoteConfigHolder(config))
    /**
     * The reporter is assembled from the same remote config reader and GrowthBook manager as the
     * rest, and reads the user and subject through the same repository and session.
     */
    private val sentryUser = AnalyticsEventReporter(
        ExperimentAttributes(config, SubscriptionScreenTypeUseCase(RemoteConfigHolder(config)), ChatScreenVersionUseCase(RemoteConfigHolder(config)), RemoteConfigHolder(config), growthBook),
        GetUserFlowUseCase(repository), ResultFetcher(session),
    )

    @Before
    fun setUp() {
        // Initialises only when no FirebaseApp exists yet, because initializing the default app a
        // second time in one process throws.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(
            context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("duomo").build()
        )
    }

    @After
    fun tearDown() {
        database.close()
        client.close()
        backend.close()
    }

    /**
     * Caps every wait at 15 seconds, so a token or effect that never comes fails the test instead
     * of hanging it.
     */
    private suspend fun <T> await(block: suspend () -> T): T = withTimeout(15_000) { block() }

    /**
     * Sign-up args are encoded under "args" with their serializer, with topic and age set.
     */
    private fun signUpViewModel() = SignUpViewModel(
        SavedStateHandle(mapOf("args" to encodeArguments(SignUpArgs(topic = "peace", age = "25-34"), KotlinSerializer(SignUpArgs.serializer())))),
        GetUserFlowUseCase(repository), ActionSubmitter(session), tracker, paywall, sentryUser,
    )

    private fun signInViewModel(email: String) = SignInViewModel(
        SavedStateHandle(mapOf("args" to encodeArguments(SignInArgs(email), KotlinSerializer(SignInArgs.serializer())))),
        GetUserFlowUseCase(repository), ContentQuery(session), tracker, paywall, sentryUser, growthBook,
    )

    /**
     * URL.readText throws on an error status such as 404, so a failed read counts as no such user.
     */
    private fun backendHasUser(email: String) =
        runCatching { URL(backend.baseUrl + "_test/user?email=$email").readText() }.isSuccess

    /**
     * Fills the form in the order a user would and submits. It returns without waiting for the
     * request, so callers wait on preferences or state.
     */
    private fun signUp(email: String, password: String): SignUpViewModel = signUpViewModel().apply {
        handleEvent(EmailChanged(email))
        handleEvent(FullNameChanged("Ann"))
        handleEvent(PasswordChanged(password))
        handleEvent(Submit)
    }

    @Test
    fun signedUpAccountSignsInAgain() = runBlocking<Unit> {
        signUp("ann@example.com", "secret123")
        // A stored access token marks a finished sign-up. The loop polls every 50 ms, up to
        // await's limit.
        await { while (preferences.accessToken.read() == null) delay(50) }
        assertTrue(backendHasUser("ann@example.com"))
        assertEquals("Ann", await { GetUserFlowUseCase(repository)().first { it != null } }!!.fullName)

        // Clearing the token means the token checked next must come from this sign-in.
        preferences.accessToken.write(null)
        val viewModel = signInViewModel("ann@example.com")
        viewModel.handleEvent(app.ui.haptics.PasswordChanged("secret123"))
        // Sent after the password, this event starts the sign-in here; the token reappearing is
        // what proves it worked.
        viewModel.handleEvent(signin.ScheduleReminderRequest)

        await { while (preferences.accessToken.read() == null) delay(50) }
        // Once the user is signed in, no anonymous token remains.
        assertNull(preferences.anonymousToken.read())
    }

    @Test
    fun aSignedInUsersSubjectIsTheirOwnWithNoAnonymousSession() = runBlocking<Unit> {
        AuthRemoteService(client).signUp("cid@example.com", "secret123", "Cid", null).getOrThrow()
        // login yields true on success, and getOrThrow turns a failure into an exception.
        assertTrue(session.login("cid@example.com", "secret123").getOrThrow())

        val subject = ResultFetcher(session).fetch()

        // The fetched subject must equal the stored user's id.
        assertEquals(GetUserFlowUseCase(repository)().first()!!.id, subject)
        assertNull(preferences.anonymousToken.read())
    }

    @Test
    fun malformedEmailIsRefusedBeforeAnyRequest() = runBlocking<Unit> {
        val viewModel = signUp("ann@", "secret123")

        // Waits for the first state with emailError set.
        assertTrue(await { viewModel.uiState.first { it.emailError } }.emailError)
        // A short pause gives a request, had one been sent, time to land before the token and
        // backend checks.
        delay(300)
        assertNull(preferences.accessToken.read())
        assertFalse(backendHasUser("ann@"))
    }

    @Test
    fun wrongPasswordShowsTheCredentialsError() = runBlocking<Unit> {
        AuthRemoteService(client).signUp("bob@example.com", "secret123", "Bob", null).getOrThrow()
        val viewModel = signInViewModel("bob@example.com")
        // UNDISPATCHED starts collecting before the events are sent, so neither effect is missed.
        // take(2) ends the collection after both arrive.
        val effects = async(start = CoroutineStart.UNDISPATCHED) { viewModel.uiEffect.take(2).toList() }

        viewModel.handleEvent(app.ui.haptics.PasswordChanged("wrong-password"))
        viewModel.handleEvent(signin.ScheduleReminderRequest)

        // Both effects are posted from separate coroutines, so their order is not fixed.
        assertEquals(
            setOf(HapticFeedback2.AnimateSignInFailed, ShowErrorToast(ButtonLabel(R.string.error_email_password_not_correct))),
            await { effects.await() }.toSet(),
        )
        // A failed sign-in stores no access token.
        assertNull(preferences.accessToken.read())
    }
}
