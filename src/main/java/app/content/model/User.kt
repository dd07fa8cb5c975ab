/*
 * Plain user model without serialization annotations; createdAt is a raw Long.
 */
package app.content.model

data class User(
    val id: String,
    val email: String,
    val fullName: String,
    val isGeneratedPassword: Boolean,
    val createdAt: Long,
)
