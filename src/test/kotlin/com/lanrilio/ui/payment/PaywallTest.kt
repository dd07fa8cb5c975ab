package com.lanrilio.ui.payment

import android.content.Intent
import api.user.AuthRemoteService
import api.user.UserApiClient
import billing.BillingResult
import com.android.billingclient.api.PlayStoreStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanrilio.ui.main.MainActivity
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.AppWindows
import testutil.contactSupportMail
import testutil.BackendStandIn
import testutil.ScreenReader
import testutil.SignedInLaunch

/**
 * The paywall as the app opens it: journey endpoints answer 403 without a subscription, so the Chapters tab (the
 * start tab) validates Play's purchases and, finding none, opens the variant that remote config and the
 * subscription status pick. Play's stand-in answers unpaid unless the test approves a purchase.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private val backend = BackendStandIn()

    init {
        PlayStoreStandIn.reset()
    }

    private lateinit var activity: android.app.Activity

    @After
    fun tearDown() {
        // An endless animation (the buy button's shimmer) would leave a frame pending as the test ends,
        // and Compose's frame clock (static) would wait for it in the next test: the screen goes first.
        (activity.window.decorView as android.view.ViewGroup).removeAllViews()
        ScreenReader.settle(1)
        FirebaseRemoteConfig.getInstance().setFetchedValue("subscription_screen_type", null)
        stopKoin()
        backend.close()
    }

    /** Ann signs up, unsubscribed or with a [subscription] in that status, and signs in on this device; the app starts. */
    private fun launch(subscription: String? = null) {
        SignedInLaunch.signIn("ann@example.com", subscribed = false)
        if (subscription != null) backend.post("_test/subscription", """{"email": "ann@example.com", "status": "$subscription"}""")
        activity = SignedInLaunch.launch()
    }

    /** Play will sell [productId] once with [token], which the backend knows as a real purchase. */
    private fun approve(productId: String, token: String) {
        backend.post("_test/google-purchases", """{"purchaseToken": "$token", "productId": "$productId"}""")
        PlayStoreStandIn.approveNextPurchase(productId, token)
    }

    /** Ann's subscription at the backend, once it reads [expected] or after ten seconds. */
    private fun subscription(expected: String = "\"active\""): String {
        fun read() = URL(backend.baseUrl + "_test/user?email=ann@example.com").readText().substringAfter("\"subscription\":").trim()
        repeat(10) { if (read().contains(expected)) return read(); ScreenReader.settle(1) }
        return read()
    }

    @Test
    fun aNewUserMeetsThePaywallAndTheTrialBoughtThereIsVerified() {
        launch()
        // The backend's trial product, as Play details it.
        assertTrue(AppWindows.texts().toString(), "annual 89.99 3trial (Lanrilio)" in AppWindows.texts())
        approve("annual_89.99_3trial", "tok-trial")

        AppWindows.tap("Start free trial")

        val paid = subscription()
        assertTrue(paid, paid.contains("\"active\""))
        // The verified purchase restarts the app, which opens on the journey.
        repeat(5) { if (!activity.isFinishing) ScreenReader.settle(1) }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity = SignedInLaunch.launch()
        assertTrue(AppWindows.texts().toString(), "Module 1" in AppWindows.texts())
    }

    @Test
    fun onTheThirdVariantACancelledPurchaseLeavesTheUserUnpaidAndABoughtOneRestartsTheApp() {
        FirebaseRemoteConfig.getInstance().setFetchedValue("subscription_screen_type", "v3")
        launch()
        assertTrue(AppWindows.texts().toString(), "monthly 12.99 (Lanrilio)" in AppWindows.texts())

        AppWindows.tap("Continue")

        val unpaid = subscription("null")
        assertTrue(unpaid, unpaid.startsWith("null"))
        assertTrue(AppWindows.texts().toString(), "monthly 12.99 (Lanrilio)" in AppWindows.texts())

        approve("monthly_12.99", "tok-v3")
        AppWindows.tap("Continue")

        val paid = subscription()
        assertTrue(paid, paid.contains("\"active\""))
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aCancelledSubscriberIsAskedToRenewWritesToSupportAndRenews() {
        launch(subscription = "cancelled")
        assertTrue(AppWindows.texts().toString(), "Your subscription has ended" in AppWindows.texts())
        assertTrue(contactSupportMail(activity).getStringExtra(Intent.EXTRA_TEXT)!!.contains("ann@example.com"))
        approve("monthly_12.99", "tok-renew")

        AppWindows.tap("1 month")
        AppWindows.tap("Continue")

        val paid = subscription()
        assertTrue(paid, paid.contains("\"active\""))
    }

    @Test
    fun anExpiredSubscriberMeetsTheWinBackPaywallWhichWritesToSupportWithTheUsersEmail() {
        launch(subscription = "expired")
        assertTrue(AppWindows.texts().toString(), "Your subscription has expired" in AppWindows.texts())

        val sent = contactSupportMail(activity)
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("ann@example.com"))
    }

    @Test
    fun aSubscriptionOwnedOnPlayIsRestoredInsteadOfThePaywall() {
        backend.post("_test/google-purchases", """{"purchaseToken": "tok-own", "productId": "monthly_12.99"}""")
        PlayStoreStandIn.addOwnedPurchase("monthly_12.99", "tok-own")

        launch()

        val paid = subscription()
        assertTrue(paid, paid.contains("\"active\""))
        assertTrue(AppWindows.texts().toString(), "Module 1" in AppWindows.texts() && "Start free trial" !in AppWindows.texts())
    }

    @Test
    fun aPlaySubscriptionThatTheBackendHoldsForAnotherUserOffersToSignInAsItsOwner() {
        // Bob bought the trial on this Play account, and the backend has bound it to him.
        backend.post("_test/google-purchases", """{"purchaseToken": "tok-bob", "productId": "annual_89.99_3trial"}""")
        PlayStoreStandIn.addOwnedPurchase("annual_89.99_3trial", "tok-bob")
        val bob = runBlocking { AuthRemoteService(backend.client()).signUp("bob@example.com", "secret123", "Bob", null).getOrThrow()!! }
        backend.client(bob.accessToken).let { runBlocking { assertEquals(BillingResult.Success, UserApiClient(it, it).verifyGoogleSubscription("tok-bob")) } }

        // Ann's start restores Play's purchase, the backend refuses it (409): no paywall, she may sign in as its owner.
        launch()
        assertTrue(AppWindows.texts().toString(), "Sign in" in AppWindows.texts() && "Start free trial" !in AppWindows.texts())
        val unpaid = subscription("null")
        assertTrue(unpaid, unpaid.startsWith("null"))

        AppWindows.tap("Sign in")
        ScreenReader.settle(2)
        assertTrue(AppWindows.texts().toString(), "bob@example.com" in AppWindows.texts())
    }
}
