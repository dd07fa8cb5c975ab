/*
 * Destination with an optional user id and email; either may be null.
 */
package app.payment.expired

data class OpenEmailClient(
    val userId: String?,
    val email: String?
) : BaseNavDestination()
