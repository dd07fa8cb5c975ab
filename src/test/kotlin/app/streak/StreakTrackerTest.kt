/*
 * Checks how StreakTracker updates the active-day count and the last session date in
 * AppPreferences. The test sets the stored date to simulate earlier sessions, then reads both
 * preferences back.
 */
package app.streak

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import data.prefs.read
import data.prefs.write
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreakTrackerTest {

    @Test
    fun sameDayCountsOnceAndTheNextDayAddsOne() = runBlocking {
        val prefs = AppPreferences(ApplicationProvider.getApplicationContext<Application>())
        val tracker = StreakTracker(prefs)

        // Two calls on the same day leave the count at 1, so repeat sessions on one date do not
        // add to it.
        tracker.updateStreak()
        tracker.updateStreak()
        assertEquals(1, prefs.activeDaysCount.read())

        // A session yesterday: today's first session continues the streak.
        prefs.lastSessionDate.write(LocalDate.now().minusDays(1))
        tracker.updateStreak()
        assertEquals(2, prefs.activeDaysCount.read())
        // Continuing the streak also moves the stored date to today, so another call today would
        // not add again.
        assertEquals(LocalDate.now(), prefs.lastSessionDate.read())

        // A gap of more than one day starts over.
        prefs.lastSessionDate.write(LocalDate.now().minusDays(3))
        tracker.updateStreak()
        assertEquals(1, prefs.activeDaysCount.read())
    }
}
