/*
 * Exercises ProductRepository's purchase, restore and validation paths under Robolectric, using
 * the BackendStandIn backend and PlayStoreStandIn. Each test signs users up at the backend and
 * builds a repository on that user's authenticated client. It then has PlayStoreStandIn approve
 * the next purchase, or approve nothing. Afterwards it reads the user's subscription back as raw
 * JSON from the backend's test user endpoint. The init block runs for every test instance, before
 * the test itself.
 */
package app.billing

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.user.AuthRemoteService
import api.user.UserApiClient
import app.content.model.InvalidState
import app.content.model.ValidationFailureReason
import app.coroutines.continuations.SubscriptionValidationUseCase
import app.core.AppLifecycle
import billing.BillingError
import billing.BillingResult
import billing.FailureDetails
import com.android.billingclient.api.PlayStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testutil.BackendStandIn
import java.lang.ref.WeakReference
import java.net.URL
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductRepositoryTest {
    private val backend = BackendStandIn()

    init {
        // Resetting the store for every instance keeps a purchase approved in one test from
        // reaching the next.
        PlayStoreStandIn.reset()
        // The repository code is given a resumed activity that has been fully set up; AppLifecycle
        // holds it only through a WeakReference.
        AppLifecycle.resumedActivity = WeakReference(Robolectric.buildActivity(Activity::class.java).setup().get())
    }

    @After
    fun tearDown() {
        backend.close()
    }

    private fun client(token: String? = null) = backend.client(token)

    private fun repositoryOf(email: String): ProductRepository = runBlocking {
        val token = AuthRemoteService(client()).signUp(email, "secret123", "Ann", null).getOrThrow()!!.accessToken
        // Built as the app's authenticated client is: an error answer throws unless the request reads its status.
        val api = client(token).config { expectSuccess = true }
        // The same authenticated client is passed as both arguments of UserApiClient.
        ProductRepository(ApplicationProvider.getApplicationContext(), BillingRepository(UserApiClient(api, api)))
    }

    /**
     * Keeps everything after the subscription key in the raw JSON, so text starting with null
     * means no subscription and text containing "active" means an active one.
     */
    private fun subscriptionOf(email: String) =
        URL("${backend.baseUrl}_test/user?email=" + URLEncoder.encode(email, "UTF-8")).readText()
            .substringAfter("\"subscription\":").trim()

    @Test
    fun purchaseApprovedByTheTestIsVerifiedAndSubscribes() = runBlocking {
        val repository = repositoryOf("ann@example.com")
        val monthly = repository.subscriptions().first { it.productId == "monthly_12.99" }
        // The token and product are registered at the backend before the store approves the same
        // pair, so the purchase the repository reports can be matched at the backend.
        backend.post("_test/google-purchases", """{"purchaseToken": "tok-1", "productId": "monthly_12.99"}""")
        PlayStoreStandIn.approveNextPurchase("monthly_12.99", "tok-1")

        // A purchase counts only if tryLaunchPayment returns Success and the backend then shows
        // the subscription as active.
        assertEquals(BillingResult.Success, repository.tryLaunchPayment(monthly))
        assertTrue(subscriptionOf("ann@example.com"), subscriptionOf("ann@example.com").contains("\"active\""))
    }

    @Test
    fun purchaseBoundToAnotherUserIsRefused() = runBlocking {
        // The token is registered before either user exists; the first user's purchase binds it to
        // that user.
        backend.post("_test/google-purchases", """{"purchaseToken": "tok-2", "productId": "annual_59.99"}""")
        val first = repositoryOf("ann@example.com")
        PlayStoreStandIn.approveNextPurchase("annual_59.99", "tok-2")
        first.tryLaunchPayment(first.subscriptions().first { it.productId == "annual_59.99" })

        val second = repositoryOf("bob@example.com")
        // Validating the second user must give VALIDATION_FAILED with false and the same
        // FailureDetails that restorePurchases returns. That FailureDetails carries USER_CONFLICT,
        // and the second user must still have no subscription.
        val failure = SubscriptionValidationUseCase(second).invoke()
        val refused = second.restorePurchases() as FailureDetails

        assertEquals(InvalidState(ValidationFailureReason.VALIDATION_FAILED, false, refused), failure)
        assertEquals(BillingError.USER_CONFLICT, refused.error)
        assertTrue(subscriptionOf("bob@example.com"), subscriptionOf("bob@example.com").startsWith("null"))
    }

    @Test
    fun cancelledPurchaseLeavesTheUserUnpaid() = runBlocking {
        val repository = repositoryOf("ann@example.com")
        // No purchase is approved here, so tryLaunchPayment returns null and the user stays
        // without a subscription.
        val trial = repository.trialSubscription()!!

        assertNull(repository.tryLaunchPayment(trial))
        assertEquals(3, trial.trialDaysCount)
        assertTrue(subscriptionOf("ann@example.com").startsWith("null"))
        // With no subscription at the backend, validation reports NO_SUBSCRIPTION with true.
        assertEquals(InvalidState(ValidationFailureReason.NO_SUBSCRIPTION, true), SubscriptionValidationUseCase(repository).invoke())
    }
}
