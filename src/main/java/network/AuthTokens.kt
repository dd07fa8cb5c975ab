package network

import io.ktor.client.HttpClient
import io.ktor.client.plugins.auth.authProvider
import io.ktor.client.plugins.auth.providers.BearerAuthProvider

/** Drops the bearer tokens the client has cached, so its next request loads them from storage again. */
fun HttpClient.clearAuthTokens() {
    authProvider<BearerAuthProvider>()?.clearToken()
}
