/*
 * Wraps a failed deep-link lookup as a DeepLinkState, and prints it as Error(...).
 */
package app.deeplink

import com.appsflyer.deeplink.DeepLinkResult

data class DeepLinkError(val error: DeepLinkResult.Error) : DeepLinkState {
    override fun toString(): String = "Error(error=$error)"
}
