/*
 * Checks that InAppUpdateViewModel forwards a tapped install action on the UpdateStatusHolder's
 * event flow. It also checks that the view model records today as the last day the update screen
 * was shown, reading both back from the real holder and preferences.
 */
package com.lanrilio.ui.in_app_update

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import appupdate.AppPreferencesHolder
import appupdate.InstallStatus
import appupdate.UpdateStatusHolder
import data.prefs.read
import java.time.LocalDate
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InAppUpdateViewModelTest {

    @Test
    fun updateScreenRecordsTheDayAndHandsTheTappedActionToTheActivity() = runBlocking {
        val preferences = AppPreferences(ApplicationProvider.getApplicationContext<Application>())
        val holder = UpdateStatusHolder()
        // The activity collects the holder's events (MainActivityFlowCollector kind 1).
        val received = async(start = CoroutineStart.UNDISPATCHED) { holder.events.first() }

        val viewModel = InAppUpdateViewModel(holder, AppPreferencesHolder(preferences))
        // The collector above is already suspended in first(), so it is listening when this event
        // goes out.
        viewModel.sendEvent(InstallStatus.InstallNewVersion)

        assertEquals(InstallStatus.InstallNewVersion, withTimeout(5_000) { received.await() })
        // The date may be stored after sendEvent returns, so it is polled every 20 ms, and
        // withTimeout fails the test if it is still null after 5 s.
        val shownOn = withTimeout(5_000) {
            var date = preferences.lastShowUpdateScreenDate.read()
            while (date == null) {
                delay(20)
                date = preferences.lastShowUpdateScreenDate.read()
            }
            date
        }
        assertEquals(LocalDate.now(), shownOn)
    }
}
