/*
 * Receives alarm broadcasts and forwards each intent unchanged to the notification scheduler's
 * showAlarm. The scheduler is looked up from the singleton component on every onReceive, just
 * before it is used.
 */
package com.lanrilio.notification.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import app.notification.NotificationScheduler
import javax.inject.Inject
import app.core2.SingletonComponentImpl
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import entrypoint.AlarmReceiverEntryPoint

@AndroidEntryPoint
class AlarmReceiver : BroadcastReceiver() {
    @Inject lateinit var notificationScheduler: NotificationScheduler
    override fun onReceive(context: Context, intent: Intent) {
        // Hilt field injection through the receiver's entry point in the singleton component.
        val entryPoint = BroadcastReceiverComponentManager.generatedComponent(context) as AlarmReceiverEntryPoint
        // The scheduler is assigned on every broadcast before use. Reading the lateinit field
        // before this point would throw UninitializedPropertyAccessException.
        notificationScheduler = (entryPoint as SingletonComponentImpl).notificationSchedulerProvider.get()
        notificationScheduler.showAlarm(intent)
    }
}
