/*
 * Turns each value emitted from a flow into a navigation step or a feedback toast, with the branch
 * fixed by the integer kind given at construction. Kind 0 handles reminder-page events, and kind 1
 * attaches the emitted callback to the nav controller. Kinds 2 to 4 and all others ignore the
 * value: they open the delete-account-confirmed screen, pop the back stack, or navigate back with
 * a result through ChangeModuleDestination.
 */
package app.lesson.reminder

import app.shape.ButtonLabel
import androidx.navigation.NavController
import app.compose.account.DeleteAccountConfirmedScreen
import app.navigation3.NavControllerCallback
import app.navigation3.StaticRoute
import changeplan.ChangeModuleDestination
import com.lanrilio.R
import feedback.FeedbackStore
import kotlinx.coroutines.flow.FlowCollector

/** Shared collector whose behaviour is selected by [kind]. */
class ActionCollector(
    @JvmField val navController: NavController,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 requires a NormeNiaEvent; any other value throws
                // ClassCastException.
                val event = value as NormeNiaEvent
                if (event == ShowReminderToast) {
                    FeedbackStore.showInfo(ButtonLabel(R.string.one_time_action_reminder_toast), R.drawable.ic_reminder)
                } else if (event == NavigateBack) {
                    navController.popBackStack()
                } else {
                    // Any other event subtype, such as ScheduleReminder or LoadExistingReminder,
                    // lands here and throws instead of being ignored.
                    if (event !is ShowErrorToast) {
                        throw NoWhenBranchMatchedException()
                    }
                    FeedbackStore.showError(ButtonLabel.from(event.message))
                }
            }
            1 -> (value as NavControllerCallback).attach(navController)
            2 -> DeleteAccountConfirmedScreen.INSTANCE.navigateSimple(navController)
            3 -> navController.popBackStack()
            4 -> navController.popBackStack()
            else -> ChangeModuleDestination.instance.navigateBackWithResult(navController, true, true)
        }
    }
}
