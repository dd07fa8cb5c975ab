/*
 * Renders TimePickerScreen alone in a bare ComponentActivity, with a questionnaire state that
 * holds only the time-picker step, and records every UiEvent it sends. After the main looper runs
 * the composition's pending work, exactly one OnSelectPushTime must have been sent, carrying 9:00,
 * with no scrolling done.
 */
package onboarding.timepicker

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.onboarding4.OnBoardingScreenDestination
import app.onboarding4.QuizOption
import app.theme.ThemeProvider
import app.ui.events.OnBoardingState
import app.ui.events.OnSelectPushTime
import app.ui.events.UiEvent
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config

/** The time step of the questionnaire reports the wheels' time before the user scrolls. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimePickerScreenTest {
    @Test
    fun reportsStartTimeAsPushTime() {
        // The time-picker option is the only screen in the state; its two numbers and the pair are
        // all passed as zeros.
        val screen = OnBoardingScreenDestination(QuizOption.TimePicker, 0, 0 to 0)
        val events = mutableListOf<UiEvent>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ThemeProvider.ThemeLocals(null) {
                TimePickerScreen(OnBoardingState(screen, listOf(screen)), { events += it }, {})
            }
        }
        // Runs the queued main-thread work so that effects launched on first composition have sent
        // their events before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(LocalTime.of(9, 0)), events.filterIsInstance<OnSelectPushTime>().map { it.pushTime })
    }
}
