/*
 * Declares the verse-details route, with VerseDetailsArgs encoded by their kotlinx serializer, and
 * renders its back-stack entry. The Hilt view model supplies state, so the content recomposes on
 * each change, and it receives every content event through handleEvent.
 */
package ui.verse.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.ui.compose.collectAsEffect
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.ui.verse.details.VerseDetailsViewModel

object VerseDetailsScreen : TypedRoute<VerseDetailsArgs>(
    "verse-details",
    KotlinSerializer(VerseDetailsArgs.serializer())
), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val model = hiltViewModel<VerseDetailsViewModel>()
        val state by model.uiState.collectAsState()
        // Each collected effect's destination is attached to the nav controller read from
        // LocalNavController above.
        model.uiEffect.collectAsEffect(onEvent = { it.destination.attach(navController) })
        VerseDetailsContent(state = state, onEvent = model::handleEvent)
    }
}
