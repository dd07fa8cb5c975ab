/*
 * Registers the "change-plan" route, whose argument is a list of JourneyModule encoded with a
 * kotlinx ListSerializer, and returns a Boolean result to the caller as a string. When shown, the
 * entry gets ChangeModuleViewModel from Hilt and reads its modules, selected module and progress
 * flows as Compose state. It feeds that state to ChangePlanContentContainer and routes clicks to
 * onModuleSelected. Each emission of onModuleChanged pops the back stack.
 */
package changeplan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.navigation3.WithResult
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer
import com.lanrilio.ui.journey.change_plan.ChangeModuleViewModel
import journey.model.JourneyModule
import kotlinx.serialization.builtins.ListSerializer

/**
 * Navigation destination for Change Plan module option display
 */
class ChangeModuleDestination(
    route: String,
    serializer: NavArgumentsSerializer<List<JourneyModule>>,
) : TypedRoute<List<JourneyModule>>(route, serializer), EntryContent, WithResult<Boolean> {
    /**
     * Single shared destination, so every screen that navigates here uses the same route string
     * and serializer.
     */
    companion object {
        @JvmField
        val instance = ChangeModuleDestination(
            "change-plan",
            KotlinSerializer(ListSerializer(JourneyModule.serializer()))
        )
    }

    /**
     * Only "true", in any letter case, decodes to true; any other string, including an empty one
     * or "1", gives false.
     */
    override fun decodeResult(result: String): Boolean {
        return result.toBoolean()
    }

    /**
     * Produces "true" or "false", which decodeResult reads back unchanged.
     */
    override fun encodeResult(result: Boolean): String {
        return result.toString()
    }

    // Always navigates back, whatever the caller asked for
    override fun navigateBackWithResult(controller: NavController, result: Boolean, navigateBack: Boolean) {
        super.navigateBackWithResult(controller, result, true)
    }

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val changeModuleViewModel = hiltViewModel<ChangeModuleViewModel>()

        val modules by changeModuleViewModel.modules.collectAsState()
        val selectedModule by changeModuleViewModel.selectedModule.collectAsState()
        // While progress is true the content is disabled, so no new selection can start during one
        // in flight.
        val progress by changeModuleViewModel.progress.collectAsState()

        // Keyed on Unit, so collection starts once while this entry is composed and is cancelled
        // when it leaves. Each module change pops one entry.
        LaunchedEffect(Unit) {
            changeModuleViewModel.onModuleChanged.collect {
                navController.popBackStack()
            }
        }

        ChangePlanContentContainer(
            options = modules,
            selected = selectedModule,
            enabled = !progress,
            onModuleClick = changeModuleViewModel::onModuleSelected
        )
    }
}
