/*
 * Runs one of two start-up tasks chosen by index: index 0 calls checkFeedback on the view model,
 * and any other value loads two bundled JSON assets into the translation store. Read or parse
 * failures are logged at debug level and swallowed.
 */
package app.navigation4

import app.cache.store.BibleData
import app.core.JsonConfigs
import com.lanrilio.ui.main.MainViewModel
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class LoadBibleDataAction(
    private val viewModel: MainViewModel,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            0 -> viewModel.checkFeedback()
            else -> {
                val translationStore = viewModel.initializeBibleDataUseCase.translationStore
                val appContext = translationStore.appContext
                try {
                    val kjvJson = appContext.assets.open("kjv.json").bufferedReader().use { it.readText() }
                    val cachedKjvJourneys = JsonConfigs.defaultJson.decodeFromString<BibleData>(kjvJson)
                    // Set before the second file is read, so if niv.json fails, cachedJourneys
                    // keeps the new data while cachedModules is left unchanged.
                    translationStore.cachedJourneys = cachedKjvJourneys.verses
                    val nivJson = appContext.assets.open("niv.json").bufferedReader().use { it.readText() }
                    val cachedNivModules = JsonConfigs.defaultJson.decodeFromString<BibleData>(nivJson)
                    translationStore.cachedModules = cachedNivModules.verses
                } catch (e: Throwable) {
                    Timber.d(e, "Cannot parse Bible data")
                }
            }
        }
    }
}
