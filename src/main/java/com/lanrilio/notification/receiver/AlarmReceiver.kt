package com.lanrilio.notification.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import app.notification.NotificationScheduler
import javax.inject.Inject

@AndroidEntryPoint
class AlarmReceiver : BroadcastReceiver() {
    @Inject lateinit var notificationScheduler: NotificationScheduler
    override fun onReceive(context: Context, intent: Intent) {
        // All alarm handling, including reading the intent's extras, is left to the scheduler.
        notificationScheduler.showAlarm(intent)
    }
}
