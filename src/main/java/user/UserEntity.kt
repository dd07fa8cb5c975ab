/*
 * Room entity mapping one row of the users table, keyed by a string id.
 */
package user

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Column names differ from property names, e.g. fullName is stored as full_name.
 */
@Entity(tableName = "users")
data class UserEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "email")
    val email: String,
    @ColumnInfo(name = "full_name")
    val fullName: String,
    @ColumnInfo(name = "is_generated_password")
    val isGeneratedPassword: Boolean,
    @ColumnInfo(name = "created_at")
    val createdAt: Long
)
