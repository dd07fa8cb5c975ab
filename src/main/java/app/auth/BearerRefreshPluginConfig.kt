package app.auth

import app.core.LogoutHandler
import app.prefs.AppPreferences
import data.prefs.PreferenceOps
import io.ktor.client.HttpClient
import io.ktor.client.plugins.auth.AuthConfig
import io.ktor.client.plugins.auth.providers.BearerAuthConfig
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer

/**
 * Kind 0 configures the bearer provider's token loading and refreshing; any other kind installs it on the auth config.
 */
class BearerRefreshPluginConfig(
    private val tokenStore: AppPreferences,
    private val refresher: LogoutHandler,
    private val scope: HttpClient,
    private val kind: Int
) : Function1<Any?, Any?> {
    /**
     * A non-zero kind installs a kind-0 copy sharing the same store, refresher and client, so the
     * load and refresh blocks are set on one bearer builder.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = p1 as BearerAuthConfig
                builder.loadTokens {
                    // Tokens are sent only when both stored tokens are non-null and non-empty.
                    val access = PreferenceOps.read(tokenStore.accessToken)
                    val refresh = PreferenceOps.read(tokenStore.refreshToken)
                    if (!access.isNullOrEmpty() && !refresh.isNullOrEmpty()) BearerTokens(access, refresh) else null
                }
                builder.refreshTokens { refreshToken(tokenStore, refresher, scope) }
            }

            else -> {
                val auth = p1 as AuthConfig
                @Suppress("UNCHECKED_CAST")
                auth.bearer(BearerRefreshPluginConfig(tokenStore, refresher, scope, 0) as BearerAuthConfig.() -> Unit)
            }
        }
        return Unit
    }
}
