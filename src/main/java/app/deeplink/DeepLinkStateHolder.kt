/*
 * Receives deep-link lookup results through the listener callback, turns each status into a
 * DeepLinkState and publishes it in a state flow that starts out null. Callers suspend in loadOnce
 * until the first non-null state is set.
 */
package app.deeplink

import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.json.JSONException

class DeepLinkStateHolder : DeepLinkListener {
    /**
     * Null means no result has come in yet; loadOnce skips it.
     */
    val state = MutableStateFlow<DeepLinkState?>(null)

    @Throws(JSONException::class)
    override fun onDeepLinking(result: DeepLinkResult) {
        // The when covers all three statuses, so every callback replaces the state.
        state.value = when (result.status) {
            DeepLinkResult.Status.FOUND -> {
                // The map is null when the result has no deep link or no click event.
                DeepLinkFound(
                    result.deepLink?.clickEvent?.let { clickEvent ->
                        buildMap<String, String> {
                            // Keep only the click event parameters the app knows about
                            for (key in clickEvent.keys()) {
                                if (DeepLinkFilters.isItemPresent(key)) {
                                    // Values are stored as their toString form, so numbers and
                                    // nested JSON become strings.
                                    put(key, clickEvent.get(key).toString())
                                }
                            }
                        }
                    }
                )
            }

            DeepLinkResult.Status.NOT_FOUND -> DeepLinkNotFound

            DeepLinkResult.Status.ERROR -> DeepLinkError(result.error)
        }
    }

    /** Waits for the lookup's result (AppsFlyer always reports one, an error on its timeout). */
    suspend fun loadOnce(): DeepLinkState? = state.filterNotNull().first()
}
