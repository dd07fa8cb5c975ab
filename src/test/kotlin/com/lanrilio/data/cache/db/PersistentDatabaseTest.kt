/*
 * Opens the app's on-disk Room database under its file name, with the 2-to-3 migration and
 * destructive fallback, and checks the user DAO. Saving a second user replaces the first, and
 * updateEmail changes the one stored user.
 */
package com.lanrilio.data.cache.db

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import user.UserEntity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersistentDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Each call builds a new handle on the same named file, so the test must close it when done.
     */
    private fun database(): PersistentDatabase =
        Room.databaseBuilder(context, PersistentDatabase::class.java, "duomo_db")
            .addMigrations(PersistentDatabase.MIGRATION_2_3)
            .fallbackToDestructiveMigration(true)
            .build()

    @Test
    fun savedUserReadsBackAndReplacesThePreviousOne() = runBlocking {
        val db = database()
        val dao = db.getUserDao()
        dao.saveUser(UserEntity("u1", "a@example.com", "Ann", false, 10L))
        dao.saveUser(UserEntity("u2", "b@example.com", "Bob", true, 20L))
        dao.updateEmail("new@example.com")

        // u1 is gone and u2 has the new email, so saveUser replaces rather than adds, and
        // updateEmail needs no id.
        assertEquals(UserEntity("u2", "new@example.com", "Bob", true, 20L), dao.observeUser().first())
        db.close()
    }
}
