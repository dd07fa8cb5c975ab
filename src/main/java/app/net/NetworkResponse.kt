/*
 * Carries a response's status code, timings, headers, optional body stream and delegate.
 */
package app.net

import app.net.body.BodyStreamAdapter

data class NetworkResponse(
    val code: Int,
    val requestMillis: Long,
    val responseMillis: Long,
    val headers: NetworkHeaders,
    val body: BodyStreamAdapter?,
    val delegate: Any?,
)
