/*
 * Concrete Room database that builds each DAO lazily on first access and then reuses it, clears
 * both tables on request, and tracks changes on the users and downloaded_media tables. Opening the
 * database is handed to a separate delegate, which calls back into initInvalidationTracker with
 * the live connection. No auto-migrations or auto-migration specs are declared.
 */
package com.lanrilio.data.cache.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.room.UpsertDao
import database.UpsertDao_Impl
import app.cache.migration.PersistentDatabaseOpenDelegate
import app.cache.migration.ProviderFactory
import kotlin.reflect.KClass

class PersistentDatabase_Impl : PersistentDatabase() {
    // The index tells the factory which DAO to build.
    private val userDaoLazy = lazy(ProviderFactory(this, 0))

    /**
     * Built on the first getMediaDao call and reused afterwards; Kotlin's default lazy mode
     * synchronizes that first build.
     */
    private val mediaDaoLazy = lazy(ProviderFactory(this, 1))

    override fun clearAllTables() {
        performClear(false, "users", "downloaded_media")
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList<Migration>()
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps stay empty, so no shadow tables or views are tied to the tracked tables.
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, MutableSet<String>>()
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "users",
            "downloaded_media"
        )
    }

    override fun createOpenDelegate(): RoomOpenDelegateMarker = PersistentDatabaseOpenDelegate(this)

    override fun getUserDao(): UpsertDao =
        userDaoLazy.value as UpsertDao

    /**
     * The cast assumes that factory index 1 yields this DAO type.
     */
    override fun getMediaDao(): UpsertDao_Impl = mediaDaoLazy.value as UpsertDao_Impl

    // The open delegate lives in its own class, so it reaches the protected initializer here.
    internal fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }


    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
        LinkedHashSet<KClass<out AutoMigrationSpec>>()

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mutableMapOf<KClass<*>, List<KClass<*>>>().apply {
            // Both DAO classes are registered with no required type converters.
            put(UpsertDao::class, emptyList())
            put(UpsertDao_Impl::class, emptyList())
        }
}
