/*
 * Reacts to broadcasts by asking the notification scheduler to schedule reminders and the step
 * updater again. It does this only when the exact-alarm permission state changes. The scheduler is
 * resolved from the singleton component on each onReceive, and every other action is ignored.
 */
package com.lanrilio.notification.receiver

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import app.notification.NotificationScheduler
import javax.inject.Inject
import app.core2.SingletonComponentImpl
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import entrypoint.RemindersStatusReceiverEntryPoint

@AndroidEntryPoint
class RemindersStatusReceiver : BroadcastReceiver() {

    @Inject
    lateinit var notificationScheduler: NotificationScheduler

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt field injection through the receiver's entry point in the singleton component.
        val entryPoint = BroadcastReceiverComponentManager.generatedComponent(context) as RemindersStatusReceiverEntryPoint
        // The scheduler is resolved before the action is checked, so it is fetched even for
        // broadcasts that the when below ignores.
        notificationScheduler = (entryPoint as SingletonComponentImpl).notificationSchedulerProvider.get()
        // The when has no else branch, so any action other than the permission change falls
        // through with no effect.
        when (intent.action) {
            // The system delivers this action when the app's permission to schedule exact alarms
            // changes state.
            AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED -> {
                // Re-schedule reminders when the exact alarm permission state changes
                notificationScheduler.scheduleRemindersAndStepUpdater()
            }
        }
    }
}
