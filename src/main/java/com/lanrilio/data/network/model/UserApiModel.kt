/*
 * Serializable shape of a user account exchanged over the network; fullName is the only nullable
 * field.
 */
package com.lanrilio.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class UserApiModel(
    val sub: String,
    val email: String,
    val fullName: String?,
    val isGeneratedPassword: Boolean,
    val createdAt: Long,
) {
    companion object
}
