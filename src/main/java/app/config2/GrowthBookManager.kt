/*
 * Wraps the GrowthBook SDK so the app can read its feature flags. setUserAttributes builds the
 * user's attributes and calls initializeSdk, which merges them with device attributes and creates
 * the SDK once under a mutex. It then waits for the first feature fetch to end. The flag getters
 * read the shared growthBook field and return defaults while it is still null. Experiment
 * assignments are uploaded on a background scope, and refreshFeatures asks an existing SDK to
 * reload its cache.
 */
package app.config2

import android.content.Context

import app.content.model.User

import com.sdk.growthbook.GBSDKBuilder
import com.sdk.growthbook.GrowthBookSDK
import com.sdk.growthbook.model.GBBoolean
import com.sdk.growthbook.model.GBNumber
import com.sdk.growthbook.model.GBString
import com.sdk.growthbook.model.GBValue
import com.sdk.growthbook.model.toGbNumber
import com.sdk.growthbook.model.toGbString
import com.sdk.growthbook.kotlinx.serialization.gbSerialize
import com.sdk.growthbook.network.GBNetworkDispatcherKtor

import device.getDeviceId
import io.ktor.client.HttpClient
import network.BackendConfig
import io.sentry.internal.debugmeta.TrackExperimentAssignmentUseCase

import java.time.Instant
import java.util.Locale

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonPrimitive

class GrowthBookManager(
    private val context: Context,
    private val client: HttpClient,
    private val trackExperimentAssignmentUseCase: TrackExperimentAssignmentUseCase
){
    internal var growthBook: GrowthBookSDK? = null

    /**
     * A SupervisorJob keeps one failed tracking upload from cancelling the other coroutines
     * launched in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()
    /**
     * Holds the attributes from the call to initializeSdk that got past the null check; later
     * calls never change it.
     */
    internal var attributeOverrides: Map<String, GBValue> = emptyMap()

    internal fun buildUserAttributes(user: User): Map<String, GBValue> = buildMap<String, GBValue> {
        put("userId", user.id.toGbString())
        put("createdAt", user.createdAt.toGbNumber())
    }

    suspend fun setUserAttributes(user: User) {
        // The result equals buildUserAttributes(user). Its userId is replaced again in
        // initializeSdk by the id passed alongside it.
        val attributes = mapOf<String, GBValue>() + buildUserAttributes(user)
        initializeSdk(user.id, attributes)
    }

    internal fun buildDeviceAttributes(): Map<String, GBValue> = buildMap<String, GBValue> {
        // User properties
        put("localisation", Locale.getDefault().language.toGbString())

        // Device properties
        put("deviceType", "mobile".toGbString())
        put("platform", "android".toGbString())
        put("versionName", "2.3.1".toGbString())
        put("buildNumber", 351.toGbNumber())
        // The device id is optional; a failure here is ignored
        runCatching { put("deviceId", getDeviceId(context).toGbNumber()) }
    }

    fun getBrideTorFlag(): GrowthBookFeatureFlag {
        val key = "prayer_request_enable"
        // This is null when the SDK is not initialised or the feature is unknown, so the flag
        // falls back to false.
        val value = growthBook?.feature(key)?.gbValue
        return GrowthBookFeatureFlag(
            key = key,
            value = when (Boolean::class) {
                String::class -> (value as? GBString)?.value ?: ""
                Boolean::class -> (value as? GBBoolean)?.value ?: false
                Int::class -> (value as? GBNumber)?.value?.toInt() ?: 0
                Double::class -> (value as? GBNumber)?.value ?: 0.0
                else -> false
            }
        )
    }

    fun getOnboardingWelcomeFlag(): GrowthBookFeatureFlag {
        val key = "onboarding_welcome_screen"
        val value = growthBook?.feature(key)?.gbValue
        return GrowthBookFeatureFlag(
            key = key,
            value = when (String::class) {
                String::class -> (value as? GBString)?.value ?: ""
                Boolean::class -> (value as? GBBoolean)?.value ?: false
                Int::class -> (value as? GBNumber)?.value?.toInt() ?: 0
                Double::class -> (value as? GBNumber)?.value ?: 0.0
                else -> ""
            }
        )
    }

    suspend fun initializeSdk(
        id: String,
        attributes: Map<String, GBValue>
    ) {
        mutex.withLock {
            // This return leaves initializeSdk and releases the lock. Once an SDK exists, a call
            // made later for another user changes nothing.
            if (growthBook != null) return

            // Update user attributes
            val idMap = mapOf("userId" to id.toGbString())
            try {
                attributeOverrides = attributes
                // On duplicate keys the right-hand map wins. For example, if attributes holds
                // userId "a" and id is "b", the SDK gets userId "b", and user attributes also
                // replace device ones.
                val customAttributes = buildDeviceAttributes() + attributeOverrides + idMap

                val builder = GBSDKBuilder(
                    apiKey = "YOUR_GROWTHBOOK_CLIENT_KEY",
                    apiHost = BackendConfig.growthBookHost,
                    attributes = customAttributes,
                    networkDispatcher = GBNetworkDispatcherKtor(
                        client = client,
                        syncRefreshEnabled = true,
                    ),
                    // Each assignment GrowthBook makes is uploaded to the backend.
                    trackingCallback = { experiment, result ->
                        scope.launch {
                            // Primitive JSON values are sent through content, which drops the
                            // quotes: a string value is sent as blue rather than "blue". Objects
                            // and arrays are sent as JSON text.
                            val value = result.value.gbSerialize()
                            trackExperimentAssignmentUseCase(
                                experiment.key,
                                result.variationId.toString(),
                                (value as? JsonPrimitive)?.content ?: value.toString(),
                                Instant.now().toString(),
                            )
                        }
                    },
                )
                // The first fetch of the features (or its failure) ends the initialisation, so the
                // flags read after it carry the fetched values.
                val fetched = CompletableDeferred<Unit>()
                // The handler runs on every refresh. After the first call, complete returns false
                // and does nothing.
                builder.setRefreshHandler { _, _ -> fetched.complete(Unit) }
                builder.setStickyBucketService(DataStoreStickyBucketService(scope, context))
                // The field is set before the await, so flag getters on other threads may read the
                // SDK before the first fetch ends.
                growthBook = builder.initialize()
                // This suspends while holding the mutex, so concurrent callers wait and then
                // return at the null check.
                fetched.await()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the caller's cancellation propagates. Other errors
                // are reported and swallowed, and growthBook stays null if the failure came before
                // it was set, so a later call can retry.
                throw e
            } catch (e: Throwable) {
                e.report()
            }
        }
    }

    /**
     * Returns true only when an SDK exists and refreshCache did not throw. It returns false before
     * initialisation or after a reported error.
     */
    fun refreshFeatures(): Boolean {
        try {
            growthBook?.let {
                it.refreshCache()
                return true
            }
        } catch (e: Throwable) {
            e.report()
        }
        return false
    }
}
