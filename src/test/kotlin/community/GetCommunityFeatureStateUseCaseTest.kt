/*
 * Checks that GetCommunityFeatureStateUseCase maps the GrowthBook flag to a CommunityFeature. It
 * must be DISABLED before any features are loaded and PRAY_REQUEST once user attributes are set
 * and the features arrive from the host that BackendStandIn configured. The GrowthBookManager is
 * built by hand with a plain CIO client and an experiment-assignment tracker over the app's
 * preferences.
 */
package community

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.user.UserApiClient
import app.config2.GrowthBookManager
import app.content.model.User
import app.prefs.AppPreferences
import app.session.PreferenceChecker
import app.state3.SharedHolder
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.sentry.internal.debugmeta.TrackExperimentAssignmentUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testutil.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetCommunityFeatureStateUseCaseTest {
    private val backend = BackendStandIn()
    /**
     * A separate client with no base URL; tearDown closes it before the backend process stops.
     */
    private val client = HttpClient(CIO)

    @After
    fun tearDown() {
        client.close()
        backend.close()
    }

    @Test
    fun prayerRequestsFollowTheGrowthBookFlag() = runBlocking {
        // GrowthBook 7.3.0 ships Java 21 class files (see ../shared/build-notes/growthbook-java21.md).
        val context = ApplicationProvider.getApplicationContext<Application>()
        val tracker = TrackExperimentAssignmentUseCase(UserApiClient(client, client), PreferenceChecker(AppPreferences(context)))
        val growthBook = GrowthBookManager(context, client, tracker)
        val useCase = GetCommunityFeatureStateUseCase(SharedHolder.INSTANCE, growthBook)
        // Before GrowthBook has features the flag reads false.
        assertEquals(CommunityFeature.DISABLED, useCase.resolveFeatureState())

        // After the attributes are set, the state is polled every 50 ms.
        growthBook.setUserAttributes(User("u1", "ann@example.com", "Ann", false, 0L))
        // withTimeoutOrNull yields null on timeout, so a timeout fails the equality check below
        // instead of throwing.
        val state = withTimeoutOrNull(10_000) {
            while (useCase.resolveFeatureState() != CommunityFeature.PRAY_REQUEST) delay(50)
            useCase.resolveFeatureState()
        }
        assertEquals(CommunityFeature.PRAY_REQUEST, state)
    }
}
