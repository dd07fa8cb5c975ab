package user

/**
 * Equality and copy cover all five fields, including createdAt.
 */
data class UserEntity(
    val id: String,
    val email: String,
    val fullName: String,
    val isGeneratedPassword: Boolean,
    val createdAt: Long
)
