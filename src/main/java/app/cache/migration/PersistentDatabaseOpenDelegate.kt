/*
 * Room open delegate for schema version 3 with the users and downloaded_media tables. Room drives
 * these callbacks while opening the database. The delegate creates both tables plus the master
 * table on a fresh database and drops the entity tables for recreation. It hooks up the
 * invalidation tracker on open, clears FTS sync triggers before migrations run, and checks the
 * live schema column by column. The identity hash passed to the superclass must match the one
 * written into room_master_table.
 */
package app.cache.migration

import androidx.room.RoomOpenDelegate
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.lanrilio.data.cache.db.PersistentDatabase_Impl

/**
 * Room compares the first hash with the value stored in room_master_table to detect a schema
 * change.
 */
class PersistentDatabaseOpenDelegate(private val database: PersistentDatabase_Impl) : RoomOpenDelegate(3, "2c2e40457e6c77a84862cf2efc6e88d2", "273211371a51034db2c2d0467b0f70a1") {

    override fun createAllTables(connection: SQLiteConnection) {

        // The id column is a TEXT primary key, and created_at has no default in this statement.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `email` TEXT NOT NULL, `full_name` TEXT NOT NULL, `is_generated_password` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")

        // last_updated_at is the only column here declared with DEFAULT 0, and validation expects
        // that default as "0".
        connection.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_media` (`content_id` TEXT NOT NULL, `url` TEXT NOT NULL, `media_type` TEXT NOT NULL, `downloaded_at` INTEGER NOT NULL, `last_updated_at` INTEGER NOT NULL DEFAULT 0, `file_size` INTEGER NOT NULL, `metadata` TEXT NOT NULL, `feature_id` TEXT NOT NULL, PRIMARY KEY(`content_id`))")

        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")

        // Row id 42 holds the identity hash, and INSERT OR REPLACE keeps it a single row when it
        // is rewritten.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2c2e40457e6c77a84862cf2efc6e88d2')")
    }

    /**
     * Only the two entity tables are dropped, so room_master_table survives.
     */
    override fun dropAllTables(connection: SQLiteConnection) {

        connection.execSQL("DROP TABLE IF EXISTS `users`")

        connection.execSQL("DROP TABLE IF EXISTS `downloaded_media`")
    }

    override fun onCreate(connection: SQLiteConnection) {

    }

    override fun onOpen(connection: SQLiteConnection) {
        // The invalidation tracker gets the open connection so that table-change observers can be
        // notified.
        database.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Each expected TableInfo.Column lists its name, type, not-null flag, primary-key position (1
     * only for the key column), default value and creation source. Tables are checked in order,
     * and the first mismatch returns a failed result describing what was expected and what was
     * found.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsUsers = LinkedHashMap<String, TableInfo.Column>()
        _columnsUsers.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsUsers.put("email", TableInfo.Column("email", "TEXT", true, 0, null, 1))
        _columnsUsers.put("full_name", TableInfo.Column("full_name", "TEXT", true, 0, null, 1))
        _columnsUsers.put("is_generated_password", TableInfo.Column("is_generated_password", "INTEGER", true, 0, null, 1))
        _columnsUsers.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysUsers = LinkedHashSet<TableInfo.ForeignKey>()
        val _indicesUsers = LinkedHashSet<TableInfo.Index>()
        val _infoUsers = TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers)
        val _existingUsers = TableInfo.read(connection, "users")
        // Equality covers columns, foreign keys and indices, and the empty sets mean that neither
        // table should have any foreign keys or indices.
        if (_infoUsers != _existingUsers) {
            return ValidationResult(false, "users(com.lanrilio.data.cache.db.entity.UserEntity).\n Expected:\n" + _infoUsers + "\n Found:\n" + _existingUsers)
        }
        val _columnsDownloadedMedia = LinkedHashMap<String, TableInfo.Column>()
        _columnsDownloadedMedia.put("content_id", TableInfo.Column("content_id", "TEXT", true, 1, null, 1))
        _columnsDownloadedMedia.put("url", TableInfo.Column("url", "TEXT", true, 0, null, 1))
        _columnsDownloadedMedia.put("media_type", TableInfo.Column("media_type", "TEXT", true, 0, null, 1))
        _columnsDownloadedMedia.put("downloaded_at", TableInfo.Column("downloaded_at", "INTEGER", true, 0, null, 1))
        // The default "0" here has to match the DEFAULT 0 in the CREATE TABLE statement, or
        // validation fails.
        _columnsDownloadedMedia.put("last_updated_at", TableInfo.Column("last_updated_at", "INTEGER", true, 0, "0", 1))
        _columnsDownloadedMedia.put("file_size", TableInfo.Column("file_size", "INTEGER", true, 0, null, 1))
        _columnsDownloadedMedia.put("metadata", TableInfo.Column("metadata", "TEXT", true, 0, null, 1))
        _columnsDownloadedMedia.put("feature_id", TableInfo.Column("feature_id", "TEXT", true, 0, null, 1))
        val _foreignKeysDownloadedMedia = LinkedHashSet<TableInfo.ForeignKey>()
        val _indicesDownloadedMedia = LinkedHashSet<TableInfo.Index>()
        val _infoDownloadedMedia = TableInfo("downloaded_media", _columnsDownloadedMedia, _foreignKeysDownloadedMedia, _indicesDownloadedMedia)
        val _existingDownloadedMedia = TableInfo.read(connection, "downloaded_media")
        if (_infoDownloadedMedia != _existingDownloadedMedia) {
            return ValidationResult(false, "downloaded_media(com.lanrilio.media.storage.db.DownloadedMediaEntity).\n Expected:\n" + _infoDownloadedMedia + "\n Found:\n" + _existingDownloadedMedia)
        }
        // Reached only when both tables match their expected definitions.
        return ValidationResult(true, null)
    }
}
