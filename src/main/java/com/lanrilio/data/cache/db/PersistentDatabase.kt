/*
 * Room database at schema version 3 holding user and downloaded-media entities, with one DAO
 * accessor for each and a migration from version 2 to 3.
 */
package com.lanrilio.data.cache.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.room.UpsertDao
import database.DownloadedMediaEntity
import database.UpsertDao_Impl
import app.cache.migration.AddTimestampColumnsMigration
import user.UserEntity

@Database(
    entities = [UserEntity::class, DownloadedMediaEntity::class],
    version = 3,
    exportSchema = true
)
abstract class PersistentDatabase : RoomDatabase() {
    abstract fun getUserDao(): UpsertDao
    abstract fun getMediaDao(): UpsertDao_Impl
    companion object {
        @JvmField
        val MIGRATION_2_3 = AddTimestampColumnsMigration(2, 3)
    }
}
