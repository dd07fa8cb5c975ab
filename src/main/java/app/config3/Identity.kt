/*
 * Holds an optional user id and an optional device id as one value.
 */
package app.config3

data class Identity(
    val userId: String?,
    val deviceId: String?
)
