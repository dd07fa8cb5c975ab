package app.auth

import app.prefs.AppPreferences
import bearer.BearerAuthBuilder
import com.google.android.gms.internal.play_billing.j
import io.ktor.client.plugins.auth.AuthConfig
import io.ktor.utils.io.h0_2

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
                val builder = p1 as BearerAuthBuilder
                builder.loadTokensBlock = h0_2(tokenStore, null, 6)
            }

            else -> {
                val auth = p1 as AuthConfig
                j.c(auth, BearerPluginConfig(tokenStore, 0))
            }
        }
        return Unit
    }
}
