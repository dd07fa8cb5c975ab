/*
 * Handles one notification intent for a NotificationScheduler. Mode 0 reacts to alarm and button
 * intents using the strategy given up front. Any other mode first looks the strategy up from the
 * intent's notification_type extra. A button press cancels the notification whose id is the
 * strategy's numeric id plus 100, so numeric id 3 cancels 103, and clicks are logged only in
 * debuggable builds.
 */
package app.notification

import android.content.Intent
import reminders.ReminderBase
import timber.log.Timber

internal class NotificationClickAction(
    private val mode: Int,
    private val scheduler: NotificationScheduler,
    private val intent: Intent,
    private var strategy: ReminderBase?
) {
    suspend fun run(): Any? = if (mode == 0) onClick() else onScheduled()

    private suspend fun onClick() {
        val strategy: ReminderBase? = this.strategy
        val action: String? = intent.action

        when {
            action == "show_notification" -> {
                // A strategy is required for show_notification and notification_button intents,
                // and a null one throws NullPointerException; after the alarm is handled,
                // scheduleAlarm is called for the same strategy.
                NotificationScheduler.handleAlarm(scheduler, strategy!!, intent)
                scheduler.scheduleAlarm(strategy)
            }
            intent.action == "notification_button" -> {
                scheduler.cancelNotification(strategy!!.numericId() + 100)
                intent.getIntExtra("action_id", -1)
                logClick("Notification action clicked. StrategyId: ", strategy)
            }
        }
    }

    private suspend fun onScheduled() {
        // Returns without effect if the extra is missing or no strategy matches it.
        val notificationType: String = intent.getStringExtra("notification_type") ?: return
        val strategy: ReminderBase = scheduler.findStrategyById(notificationType) ?: return
        val action: String? = intent.action
        when {
            action == "scheduled_notification_click" -> {
                this.strategy = strategy
                strategy.handleClick(intent)
                logClick("Notification clicked. StrategyId: ", strategy)
            }
            intent.action == "notification_button" -> {
                scheduler.cancelNotification(strategy.numericId() + 100)
                intent.getIntExtra("action_id", -1)
                this.strategy = strategy
                logClick("Notification action clicked. StrategyId: ", strategy)
            }
        }
    }

    private fun logClick(message: String, strategy: ReminderBase) {
        // Only log in debuggable builds.
        if ((scheduler.context.applicationInfo.flags and 2) != 0) {
            Timber.tag("AcmeNotificationScheduler").d(message + strategy.strategyId())
        }
    }
}
