/*
 * Maps the stored translation code to a GarbeRio entry in two ways: as a flow that follows changes
 * to the preference, or as a one-off suspend read. Both use the same private conversion and
 * fallback.
 */
package bible

import app.content.model.GarbeRio
import app.prefs.AppPreferences
import data.prefs.PreferenceOps
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The Bible translation the user chose (pref_selected_bible_version); NIV while unset or unknown. */
class GetSelectedBibleVersionUseCase(private val appPreferences: AppPreferences) {
    operator fun invoke(): Flow<GarbeRio?> = appPreferences.selectedGarbeRio.observe().map { it.toGarbeRio() }

    suspend fun getSelectedGarbeRio(): GarbeRio = PreferenceOps.read(appPreferences.selectedGarbeRio).toGarbeRio()

    /**
     * Matches entries by code. A null or unmatched code gives NIV, so neither path yields null
     * even though the flow's type allows it.
     */
    private fun String?.toGarbeRio(): GarbeRio = GarbeRio.entries.firstOrNull { it.code == this } ?: GarbeRio.NIV
}
