/*
 * Widget provider for VersesWidget that ties its data sync to the widget lifecycle. onEnabled
 * schedules a 12-hour periodic sync plus an immediate one, onUpdate queues another one-time sync,
 * and onDisabled stops syncing through WidgetSyncCanceller.
 */
package com.lanrilio.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import app.widget.WidgetSyncCanceller
import app.widget.VersesWidget
import app.widget.HiltWidgetReceiver

@AndroidEntryPoint
internal class VersesWidgetReceiver : HiltWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget
        get() = VersesWidget()

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        WidgetSyncCanceller.cancelWidgetSync(context)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // Both the periodic and the one-time sync wait for an unmetered network before running.
        val periodicWorkRequest = PeriodicWorkRequest.Builder(
            VersesWidgetDataSyncWorker::class.java,
            12,
            TimeUnit.HOURS,
        ).setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build()).build()

        // KEEP leaves an existing periodic sync under this name untouched, so enqueuing it again
        // does not restart its 12-hour schedule.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "AppWidgetDataSyncWorker",
            ExistingPeriodicWorkPolicy.KEEP,
            periodicWorkRequest,
        )

        enqueueOneTimeSync(context)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        enqueueOneTimeSync(context)
    }
    companion object {
        /**
         * With KEEP, a new request is dropped while a one-time sync of the same name is still
         * pending or running, so frequent onUpdate calls queue at most one.
         */
        fun enqueueOneTimeSync(context: Context) {
            val request = OneTimeWorkRequest.Builder(VersesWidgetDataSyncWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build())
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(
                "AppWidgetDataSyncWorker_OneTime",
                ExistingWorkPolicy.KEEP,
                request,
            )
        }
    }
}
