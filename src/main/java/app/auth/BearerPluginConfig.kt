package app.auth

import app.prefs.AppPreferences
import data.prefs.PreferenceOps
import io.ktor.client.plugins.auth.AuthConfig
import io.ktor.client.plugins.auth.providers.BearerAuthConfig
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer

/**
 * Kind 0 configures the bearer provider's token loading; any other kind installs it on the auth config.
 */
class BearerPluginConfig(
    private val tokenStore: AppPreferences,
    private val kind: Int
) : Function1<Any?, Any?> {
    /**
     * A non-zero kind installs a kind-0 copy on the auth config. That copy sets the token loader
     * on the bearer builder.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = p1 as BearerAuthConfig
                // The plain client sends the anonymous session's token, when there is one.
                builder.loadTokens {
                    PreferenceOps.read(tokenStore.anonymousToken)?.let { BearerTokens(it, null) }
                }
            }

            else -> {
                val auth = p1 as AuthConfig
                auth.bearer(BearerPluginConfig(tokenStore, 0) as BearerAuthConfig.() -> Unit)
            }
        }
        return Unit
    }
}
