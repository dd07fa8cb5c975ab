/*
 * Sets the Sentry user from an id, an email and experiment attributes. sendEvent reads the current
 * user through fetchUserFlow, which waits at most five seconds and returns null on timeout or
 * failure, then fills missing fields from that user.
 */
package app.normenia

import app.content.model.User
import app.coroutines.continuations.GetUserFlowUseCase
import app.experiments.ExperimentAttributes
import app.session.ResultFetcher
import io.sentry.Sentry
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeout
import timber.log.Timber
import java.util.concurrent.CancellationException

class AnalyticsEventReporter(
    private val getAbTestParamsUseCase: ExperimentAttributes,
    private val getUserFlowUseCase: GetUserFlowUseCase,
    private val getAnonymousIdUseCase: ResultFetcher
) {
    suspend fun sendEvent(userId: String?, email: String? = null) {
        val user = fetchUserFlow()
        val abTestParams = getAbTestParamsUseCase.collectAttributes()
        // An explicit userId wins, then the fetched user's id, then the anonymous id; for example,
        // a null userId with no user yields the anonymous id.
        val id = userId ?: user?.id ?: getAnonymousIdUseCase.fetch()
        val userEmail = email ?: user?.email

        val sentryUser = io.sentry.protocol.User().apply {
            this.id = id
            this.email = userEmail
            this.data = abTestParams.mapValues { (_, value) -> value.toString() }
        }
        Sentry.setUser(sentryUser)
    }

    suspend fun fetchUserFlow(): User? {
        return try {
            withTimeout(5000) {
                getUserFlowUseCase.invoke().firstOrNull()
            }
        } catch (e: TimeoutCancellationException) {
            Timber.d(e)
            null
        } catch (e: CancellationException) {
            // Don't swallow cancellation exceptions
            throw e
        } catch (e: Exception) {
            Timber.d(e, "Failed to get user flow")
            null
        }
    }
}
