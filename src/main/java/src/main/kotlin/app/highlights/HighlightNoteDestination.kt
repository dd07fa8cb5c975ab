package app.highlights

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.core.JsonConfigs
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.navigation3.WithResult
import app.ui.compose.NavigationEffectHandler
import app.ui.compose.collectAsEffect
import com.lanrilio.core.navigation.KotlinPolymorphSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer
import com.lanrilio.ui.highlights.HighlightNoteViewModel

class HighlightNoteDestination(routeName: String, navArgumentsSerializer: NavArgumentsSerializer) :
    TypedRoute(routeName, navArgumentsSerializer),
    EntryContent,
    WithResult<TextHighlight> {
    companion object {
        /**
         * One shared route, "highlight-note", whose arguments are a TextHighlight encoded through
         * its own serializer.
         */
        val destination =
            HighlightNoteDestination(
                "highlight-note",
                KotlinPolymorphSerializer(TextHighlight.serializer()),
            )
    }

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val viewModel = hiltViewModel<HighlightNoteViewModel>()

        val state by viewModel.uiState.collectAsState()

        // Each effect from the view model goes to a handler bound to the current nav controller.
        viewModel.uiEffect.collectAsEffect {
            NavigationEffectHandler(navController).handleNavigationEffect(it)
        }
        HighlightNoteContent(
            state = state,
            onEvent = viewModel::handleEvent,
        )
    }

    /**
     * Uses the same JSON configuration as encodeResult, so a result round-trips between the two.
     */
    override fun decodeResult(result: String): TextHighlight {
        val json = JsonConfigs.prettyJson.decodeFromString<TextHighlight>(result)
        return json
    }

    override fun encodeResult(result: TextHighlight): String {
        val json = JsonConfigs.prettyJson.encodeToString(result)
        return json
    }

    // The result is always delivered to the original route.
    override fun navigateBackWithResult(
        navController: NavController,
        result: TextHighlight,
        deliverResultToOriginalRoute: Boolean,
    ) =
        super<WithResult>.navigateBackWithResult(navController, result, true)

}
