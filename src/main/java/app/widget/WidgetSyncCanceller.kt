/*
 * Cancels both unique WorkManager jobs for widget data sync; these names must match the ones used
 * when the jobs were enqueued.
 */
package app.widget

import android.content.Context
import androidx.work.WorkManager

object WidgetSyncCanceller {
    fun cancelWidgetSync(context: Context) {
        val workManager = WorkManager.getInstance(context)
        workManager.cancelUniqueWork("AppWidgetDataSyncWorker")
        workManager.cancelUniqueWork("AppWidgetDataSyncWorker_OneTime")
    }
}
