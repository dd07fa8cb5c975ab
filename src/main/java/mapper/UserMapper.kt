/*
 * Converts a UserApiModel into a UserEntity: sub becomes the id, and a null full name becomes an
 * empty string.
 */
package mapper

import com.lanrilio.data.network.model.UserApiModel
import user.UserEntity

fun UserApiModel.toAuthUser(): UserEntity {
    return UserEntity(
        id = sub,
        email = email,
        fullName = fullName.orEmpty(),
        isGeneratedPassword = isGeneratedPassword,
        createdAt = createdAt
    )
}
