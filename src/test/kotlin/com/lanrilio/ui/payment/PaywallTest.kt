package com.lanrilio.ui.payment

import android.app.Activity
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.user.AuthRemoteService
import api.user.UserApiClient
import app.analytics3.AppAnalyticsTracker
import app.billing.BillingRepository
import app.billing.ProductRepository
import app.cache.store.UserRepository
import app.config2.RemoteConfigReader
import app.core.AppLifecycle
import app.core.DataResetter
import app.core.JsonConfigs
import app.coroutines.continuations.GetUserFlowUseCase
import app.coroutines.continuations.PaywallUseCase
import app.payment.Args
import app.payment.OnProductClicked
import app.payment.expired.ConnectionRetry
import app.payment.expired.Purchase
import app.payment2.AccountLogout
import app.payment2.ResumeAfterVerify
import app.prefs.AppPreferences
import app.remoteconfig.RemoteConfigCache
import app.remoteconfig2.RemoteConfigHolder
import app.sync.RefreshCaches
import com.android.billingclient.api.PlayStoreStandIn
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.data.cache.db.PersistentDatabase
import com.lanrilio.ui.payment.v2.PaymentV2ViewModel
import com.lanrilio.ui.payment.v3.PaymentV3ViewModel
import com.lanrilio.ui.payment.v3.expired.PaymentV3ExpiredViewModel
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import java.lang.ref.WeakReference
import java.net.URL
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navargs.encodeArguments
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

/** Buying on the paywalls through their ViewModels, with Play's stand-in and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallTest {
    private val backend = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val tracker = AppAnalyticsTracker(context)
    private var token: String? = null
    private val client = HttpClient(CIO) {
        install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
        defaultRequest {
            url(BackendConfig.appBaseUrl)
            contentType(ContentType.Application.Json)
            token?.let { header("Authorization", "Bearer $it") }
        }
    }
    private val database = Room.inMemoryDatabaseBuilder(context, PersistentDatabase::class.java).build()
    private val preferences = AppPreferences(context)
    private val users = UserRepository(database, UserApiClient(client, client), preferences, tracker, RefreshCaches())
    private val products = ProductRepository(context, BillingRepository(UserApiClient(client, client)))
    private val paywall = PaywallUseCase(users, RemoteConfigHolder(RemoteConfigReader(RemoteConfigCache())))
    private val resetter = DataResetter(database, preferences, RefreshCaches(), client, tracker)

    @Before
    fun signUp() = runBlocking<Unit> {
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(
            context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("duomo").build()
        )
        PlayStoreStandIn.reset()
        AppLifecycle.resumedActivity = WeakReference(Robolectric.buildActivity(Activity::class.java).setup().get())
        token = AuthRemoteService(client).signUp("ann@example.com", "secret123", "Ann", null).getOrThrow()!!.accessToken
    }

    @After
    fun tearDown() {
        database.close()
        client.close()
        backend.close()
    }

    private fun subscription(): String =
        URL(backend.baseUrl + "_test/user?email=ann@example.com").readText().substringAfter("\"subscription\":").trim()

    private fun approve(productId: String, purchaseToken: String) {
        backend.post("_test/google-purchases", """{"purchaseToken": "$purchaseToken", "productId": "$productId"}""")
        PlayStoreStandIn.approveNextPurchase(productId, purchaseToken)
    }

    @Test
    fun buyingTheSelectedPlanSubscribesAndRestartsTheApp() = runBlocking<Unit> {
        val viewModel = PaymentV3ViewModel(products, tracker, paywall, resetter)
        val selected = withTimeout(10_000) { viewModel.uiState.first { it.selectedProductId != null } }.selectedProductId!!
        approve(selected, "tok-v3")
        val effect = async(start = CoroutineStart.UNDISPATCHED) { viewModel.uiEffect.first() }

        withTimeout(10_000) { viewModel.handleEventAsync(ResumeAfterVerify) }

        assertEquals(AccountLogout, withTimeout(10_000) { effect.await() })
        assertTrue(subscription(), subscription().contains("\"active\""))
    }

    @Test
    fun cancelledPurchaseLeavesTheUserUnpaid() = runBlocking<Unit> {
        val viewModel = PaymentV3ViewModel(products, tracker, paywall, resetter)
        withTimeout(10_000) { viewModel.uiState.first { it.selectedProductId != null } }
        val effect = async(start = CoroutineStart.UNDISPATCHED) { viewModel.uiEffect.first() }

        withTimeout(10_000) { viewModel.handleEventAsync(ResumeAfterVerify) }

        assertFalse(effect.isCompleted)
        effect.cancel()
        assertFalse(viewModel.uiState.value.isLoading)
        assertTrue(subscription(), subscription().startsWith("null"))
    }

    @Test
    fun aPlanClickedOnPaywallV2IsBoughtAndVerified() = runBlocking<Unit> {
        val args = encodeArguments(Args(false), KotlinSerializer(Args.Companion.serializer()))
        val viewModel = PaymentV2ViewModel(SavedStateHandle(mapOf("args" to args)), resetter, products, tracker, paywall)
        val plan = withTimeout(10_000) { viewModel.uiState.first { it.products.isNotEmpty() } }.products.first().id
        approve(plan, "tok-v2")

        withTimeout(10_000) { viewModel.handleEventAsync(OnProductClicked(plan)) }

        assertTrue(subscription(), subscription().contains("\"active\""))
        assertFalse(viewModel.uiState.value.isLoading)
    }

    @Test
    fun expiredSubscriptionIsWonBackOnTheExpiredPaywall() = runBlocking<Unit> {
        backend.post("_test/subscription", """{"email": "ann@example.com", "status": "expired"}""")
        val viewModel = PaymentV3ExpiredViewModel(resetter, products, tracker, paywall, GetUserFlowUseCase(users))
        val selected = withTimeout(10_000) { viewModel.uiState.first { it.selectedProductId != null } }.selectedProductId!!
        approve(selected, "tok-back")
        val effect = async(start = CoroutineStart.UNDISPATCHED) { viewModel.uiEffect.first() }

        withTimeout(10_000) { viewModel.handleEventAsync(Purchase) }

        assertEquals(ConnectionRetry, withTimeout(10_000) { effect.await() })
        assertTrue(subscription(), subscription().contains("\"active\""))
    }
}
