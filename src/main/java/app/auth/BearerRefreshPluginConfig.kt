package app.auth

import app.articles3.RepositoryCallLambda
import app.core.LogoutHandler
import app.prefs.AppPreferences
import bearer.BearerAuthBuilder
import com.google.android.gms.internal.play_billing.j
import httpclient.HttpClient
import io.ktor.client.plugins.auth.AuthConfig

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
                val builder = p1 as BearerAuthBuilder
                builder.loadTokensBlock = RepositoryCallLambda(tokenStore, null)
                builder.refreshTokensBlock =
                    TokenRefreshJob(tokenStore, refresher, scope, null)
            }

            else -> {
                val auth = p1 as AuthConfig
                j.c(auth, BearerRefreshPluginConfig(tokenStore, refresher, scope, 0))
            }
        }
        return Unit
    }
}
