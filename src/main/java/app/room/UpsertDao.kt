/*
 * Room data access for the users table. One query is exposed as a Flow that runs again whenever
 * users changes, and writes go through suspending calls on the database. Plain updates and the
 * delete share the execute helper, inserts go through an upsert adapter, and saveUser wraps the
 * inherited implementation in a transaction.
 */
package app.room

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import database.MultiInsertAdapter
import database.MultiUpdateAdapter
import kotlinx.coroutines.flow.Flow
import user.UserEntity

class UpsertDao(val __db: RoomDatabase) : BaseUpsertDao() {
    init {
        // Built but not kept; only the upsert adapter below is stored.
        MultiInsertAdapter(2)
        MultiUpdateAdapter(2)
    }

    val database: RoomDatabase get() = __db

    /**
     * Inserts the user row, or updates it instead when the insert conflicts.
     */
    val __upsertAdapterOfUserEntity: EntityUpsertAdapter<Any> =
        EntityUpsertAdapter<Any>(MultiInsertAdapter(3),
            MultiUpdateAdapter(3))

    override fun observeUser(): Flow<UserEntity?> {
        val _sql = "SELECT `users`.`id` AS `id`, `users`.`email` AS `email`, `users`.`full_name` AS `full_name`, `users`.`is_generated_password` AS `is_generated_password`, `users`.`created_at` AS `created_at` FROM users LIMIT 1"
        // Listing "users" makes Room emit again whenever that table is invalidated; the Flow emits
        // null while the table is empty.
        return createFlow(__db, false, arrayOf("users")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                if (_stmt.step()) {
                    UserEntity(
                        _stmt.getText(0),
                        _stmt.getText(1),
                        _stmt.getText(2),
                        _stmt.getLong(3).toInt() != 0,
                        _stmt.getLong(4)
                    )
                } else {
                    null
                }
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun insert(user: UserEntity) {
        performSuspending(__db, false, true) { _connection ->
            __upsertAdapterOfUserEntity.upsert(_connection, user)
        }
    }

    override suspend fun deleteUser() {
        execute("DELETE FROM users", null)
    }

    override suspend fun updateEmail(email: String) {
        // There is no WHERE clause, so the new value is written to every row in users.
        execute("UPDATE users SET email = ?", email)
    }

    override suspend fun updateFullName(fullName: String) {
        execute("UPDATE users SET full_name = ?", fullName)
    }

    override suspend fun saveUser(user: UserEntity) {
        performInTransactionSuspending(__db) {
            // Running the base steps inside one transaction makes them commit or roll back
            // together.
            super.saveUser(user)
        }
    }

    // Runs one write statement with an optional single text argument.
    private suspend fun execute(sql: String, argument: String?) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                // A null argument leaves the statement unbound, which is what the delete needs.
                if (argument != null) _stmt.bindText(1, argument)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
