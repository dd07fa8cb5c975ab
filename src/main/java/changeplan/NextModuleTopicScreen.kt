package changeplan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import effects.RouteEffectHandler
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.ui.journey.change_plan.NextModuleViewModel
import androidx.compose.runtime.collectAsState

/**
 * Route arguments are serialized with the generated serializer of NextModuleTopicScreenArgs.
 */
object NextModuleTopicScreen : TypedRoute<NextModuleTopicScreenArgs>(
    route = "next-module-topic",
    navArgsSerializer = KotlinSerializer(NextModuleTopicScreenArgs.serializer())
), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val viewModel: NextModuleViewModel = hiltViewModel()
        val uiState by viewModel.uiState.collectAsState()
        RouteEffectHandler(viewModel.uiEffect, null, null) { handleEffect(it, navController) }
        // The module picked on the next screen comes back as a result and is forwarded as
        // ModuleSelected, carrying both its id and its order.
        nextModuleResult.observeResult(navController) { result ->
            viewModel.handleEvent(NextModuleEvent.ModuleSelected(moduleId = result.moduleId, order = result.order))
        }
        NextModuleTopicScreenContent(
            state = uiState,
            onEvent = viewModel::handleEvent
        )
    }
}
