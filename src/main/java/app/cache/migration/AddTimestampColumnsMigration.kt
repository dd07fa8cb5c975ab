/*
 * A Room migration that adds an INTEGER NOT NULL timestamp column to two tables, giving the
 * existing rows 0.
 */
package app.cache.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds created_at column to users and last_updated_at column to downloaded_media.
 */
class AddTimestampColumnsMigration(startVersion: Int, endVersion: Int) : Migration(startVersion = startVersion, endVersion = endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // SQLite will not add a NOT NULL column without a non-null default, so DEFAULT 0 is what
        // lets rows that already exist get a value.
        db.execSQL("ALTER TABLE users ADD COLUMN created_at INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE downloaded_media ADD COLUMN last_updated_at INTEGER NOT NULL DEFAULT 0")
    }
}
