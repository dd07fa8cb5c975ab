/*
 * Background worker that fetches the user's personalized verses, writes them into the state of
 * each placed VersesWidget, and then redraws each widget.
 */
package com.lanrilio.widget

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.widget.VersesWidget
import api.user.UserApiClient
import app.core.JsonConfigs

@HiltWorker
internal class VersesWidgetDataSyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val apiService: UserApiClient,
) : CoroutineWorker(appContext, params) {
    /**
     * Looks up every glance id of VersesWidget, applies block to that widget's preferences, and
     * then redraws it. With no widgets placed, nothing is written.
     */
    suspend fun updateAllWidgets(context: Context, block: MutablePreferences.() -> Unit) {
        val glanceManager = GlanceAppWidgetManager(context)
        val sessionIds = glanceManager.getGlanceIds(VersesWidget::class.java)
        sessionIds.forEach { id ->
            updateAppWidgetState(context, id) {
                block(it)
            }
            VersesWidget().update(context, id)
        }
    }

    override suspend fun doWork(): Result {
        // fold picks the branch from the API call's Result.
        return apiService.getPersonalizedVersesAuthorized().fold(
            onSuccess = { versesList ->
                updateAllWidgets(applicationContext) {
                    // Stored as one JSON list string, the form the widget decodes.
                    this[VersesWidget.versesKey] = JsonConfigs.defaultJson.encodeToString(versesList)
                }
                Result.success()
            },
            onFailure = {
                updateAllWidgets(applicationContext) {
                    // On failure, the stored list is reset to an empty JSON array so widgets drop
                    // earlier verses. Result.failure tells WorkManager not to retry this run.
                    this[VersesWidget.versesKey] = "[]"
                }
                Result.failure()
            },
        )
    }
}
