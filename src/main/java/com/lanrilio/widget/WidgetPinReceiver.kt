/*
 * Handles the callback after a widget pin request. When the intent carries a real widget id, it
 * queues a one-time verse sync, logs the new widget count and shows a toast.
 */
package com.lanrilio.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import device.getWidgetsCount
import app.analytics3.AnalyticsTracker
import app.widget.HiltPinReceiver

@AndroidEntryPoint
internal class WidgetPinReceiver : HiltPinReceiver() {
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID,
            ) != AppWidgetManager.INVALID_APPWIDGET_ID
        ) {
            // Unlike the receiver's one-time request, this one has no network constraint. It
            // shares the same unique name with KEEP, so a still-pending constrained sync makes
            // this enqueue a no-op.
            val request = OneTimeWorkRequest.Builder(VersesWidgetDataSyncWorker::class.java).build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "AppWidgetDataSyncWorker_OneTime",
                    ExistingWorkPolicy.KEEP,
                    request,
                )

            val widgetCount = getWidgetsCount(context)
            analyticsTracker.trackEvent("widget_adding_success", mapOf("widgets_count" to widgetCount))
            Toast.makeText(context, "Widget added", Toast.LENGTH_SHORT).show()
        }
    }
}
