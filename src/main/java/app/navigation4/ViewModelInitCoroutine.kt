/*
 * Starts the journey view model's effect collector and its launched-effect coroutine side by side
 * in the receiver scope, then returns both results.
 */
package app.navigation4

import app.ui.LaunchedEffectCoroutine
import com.lanrilio.ui.journey.new_journey.NewJourneyViewModel
import journey.model.JourneyModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ui.chats.chat.ViewModelEffectCollector

suspend fun CoroutineScope.initJourney(
    viewModel: NewJourneyViewModel,
    journeyModule: JourneyModule,
    isEnabled: Boolean,
): Pair<Any?, Any?> {
    val effectCollector = async {
        ViewModelEffectCollector(viewModel, isEnabled)()
    }

    val launchedEffect = async {
        LaunchedEffectCoroutine(viewModel, journeyModule, isEnabled)()
    }

    // Both async blocks are already running before the first await, so the two calls overlap; an
    // exception thrown by either block is rethrown by its await.
    return Pair(effectCollector.await(), launchedEffect.await())
}
