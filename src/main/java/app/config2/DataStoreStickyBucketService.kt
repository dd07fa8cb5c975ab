/*
 * Stores GrowthBook sticky bucket assignment documents in a Preferences DataStore file, with one
 * JSON string for each attribute name and value pair. Reads and writes both build the preference
 * key with combineKey, so a document saved for a pair is found by later lookups of the same pair.
 * getAllAssignments calls getAssignments once for each attribute. Read and write failures are
 * logged, passed to the global handler or Crashlytics, and not rethrown; a failed read returns
 * null.
 */
package app.config2

import app.crash.GlobalErrorHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import app.core.JsonConfigs
import app.result.ExceptionResult
import com.sdk.growthbook.stickybucket.GBStickyBucketService
import com.sdk.growthbook.utils.GBStickyAssignmentsDocument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber

class DataStoreStickyBucketService(
    override val coroutineScope: CoroutineScope,
    context: Context
) : GBStickyBucketService {

    /**
     * A corrupted file is replaced with empty preferences, so later reads return null instead of
     * throwing. The store runs in the injected coroutineScope.
     */
    private val dataStore = PreferenceDataStoreFactory.create(
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
        scope = coroutineScope,
        produceFile = { context.preferencesDataStoreFile("growthbook_sticky_buckets") }
    )

    /**
     * For example, ("country", "US") gives "country||US".
     */
    private fun combineKey(key: String, value: String): String = "$key||$value"

    override suspend fun getAllAssignments(
        attributes: Map<String, String>
    ): Map<String, GBStickyAssignmentsDocument> {
        return attributes.entries.mapNotNull { (key, value) ->
            val combined = combineKey(key, value)
            val doc = getAssignments(key, value)
            // Attributes with no stored document are dropped, so an empty input or an empty store
            // gives an empty map.
            if (doc != null) combined to doc else null
        }.toMap()
    }

    override suspend fun getAssignments(
        attributeName: String,
        attributeValue: String
    ): GBStickyAssignmentsDocument? {
        return try {
            val keyName = combineKey(attributeName, attributeValue)
            val prefKey = stringPreferencesKey(keyName)
            // first() reads only the current snapshot, and a missing key maps to null.
            dataStore.data.map { prefs ->
                val json = prefs[prefKey] ?: return@map null
                JsonConfigs.defaultJson.decodeFromString(
                    GBStickyAssignmentsDocument.serializer(),
                    json
                )
            }.first()
        } catch (e: Exception) {
            Timber.e(e, "Failed to read sticky bucket assignments")
            val error = GlobalErrorHandler.toResultFailure(e)
            // ExceptionResult causes go to the handler if one is set, and other results go to
            // Crashlytics.
            if (error is ExceptionResult) {
                GlobalErrorHandler.handler?.invoke(error.cause)
            } else {
                FirebaseCrashlytics.getInstance().recordException(error.cause)
            }
            null
        }
    }

    override suspend fun saveAssignments(document: GBStickyAssignmentsDocument) {
        try {
            val keyName = combineKey(document.attributeName, document.attributeValue)
            val prefKey = stringPreferencesKey(keyName)
            val json = JsonConfigs.defaultJson
                .encodeToString(GBStickyAssignmentsDocument.serializer(), document)
            // Saving again for the same pair overwrites the earlier document.
            dataStore.edit { prefs -> prefs[prefKey] = json }
        } catch (e: Exception) {
            Timber.e(e, "Failed to save sticky bucket assignments")
            val error = GlobalErrorHandler.toResultFailure(e)
            if (error is ExceptionResult) {
                GlobalErrorHandler.handler?.invoke(error.cause)
            } else {
                FirebaseCrashlytics.getInstance().recordException(error.cause)
            }
        }
    }
}
