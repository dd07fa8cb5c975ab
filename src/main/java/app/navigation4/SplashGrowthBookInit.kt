package app.navigation4

import com.lanrilio.ui.main.SplashViewModel
import app.core.retry
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeoutOrNull
import app.content.model.User
import timber.log.Timber

/**
 * Initializes GrowthBook for the splash screen, with retries bounded by a timeout.
 */
class SplashGrowthBookInit(
    private val attributes: User?,
    private val viewModel: SplashViewModel,
    private val featureKey: String
) {

    /**
     * The 5000 ms timeout bounds all attempts and retry delays together, not each attempt.
     */
    companion object {
        /**
         * Timeout in milliseconds for the whole initialization.
         */
        const val INITIALIZATION_TIMEOUT_MS = 5000L

        /**
         * Retry count passed to [retry].
         */
        const val MAX_RETRIES = 2

        /**
         * Initial retry delay in milliseconds.
         */
        const val INITIAL_DELAY_MS = 500L
    }

    /**
     * Sets [attributes] on the GrowthBook manager when present, otherwise initializes the SDK
     * for [featureKey] with no attributes.
     */
    private suspend fun initialize() {
        // With attributes present only they are set; initializeSdk runs just when there are none.
        if (attributes != null) {
            viewModel.growthBookManager.setUserAttributes(attributes)
        } else {
            viewModel.growthBookManager.initializeSdk(featureKey, emptyMap())
        }
    }

    /**
     * Runs [initialize] with retries. A failure is logged and returned; cancellation is rethrown.
     */
    private suspend fun initWithRetry(): Result<Unit> =
        try {
            retry(MAX_RETRIES, INITIAL_DELAY_MS) {
                initialize()
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            // Rethrown so the timeout from invoke, which arrives as a CancellationException, still
            // yields null and is not turned into a failure by the Throwable catch below.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }.also {
            it.exceptionOrNull()?.let { error -> Timber.e(error, "GrowthBook init failed") }
        }

    /**
     * Returns the initialization result, or null if the timeout elapses first.
     */
    suspend fun invoke(): Result<Unit>? =
        withTimeoutOrNull(INITIALIZATION_TIMEOUT_MS) { initWithRetry() }
}
