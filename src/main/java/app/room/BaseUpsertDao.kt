/*
 * A Room DAO for the users table, which the code treats as a single row: reads take the first row,
 * and the update queries change every row.
 */
package app.room

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import user.UserEntity

/**
 * The users table holds at most the signed-in user.
 */
@Dao
abstract class BaseUpsertDao {
    /**
     * The Flow emits null while the table is empty and re-emits whenever the users table changes.
     */
    @Query("SELECT * FROM users LIMIT 1")
    abstract fun observeUser(): Flow<UserEntity?>

    @Upsert
    abstract suspend fun insert(user: UserEntity)

    @Query("DELETE FROM users")
    abstract suspend fun deleteUser()

    /**
     * No WHERE clause, so every row gets the new email; the same holds for the full-name update
     * below.
     */
    @Query("UPDATE users SET email = ?")
    abstract suspend fun updateEmail(email: String)

    @Query("UPDATE users SET full_name = ?")
    abstract suspend fun updateFullName(fullName: String)

    /** Replaces whoever is stored with [user]. */
    @Transaction
    open suspend fun saveUser(user: UserEntity) {
        // Delete runs before insert inside one transaction, so the stored row is replaced rather
        // than added to.
        deleteUser()
        insert(user)
    }
}
