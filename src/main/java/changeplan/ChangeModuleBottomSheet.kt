/*
 * Defines a typed navigation destination for a bottom sheet whose argument is a serialized list of
 * JourneyModule and whose result is a Boolean. When shown, it reads the modules, the selected
 * module and a progress flag from a Hilt ChangeModuleViewModel, then renders ChangePlanContent,
 * which is disabled while progress is true. Clicks go to the view model's onModuleSelected.
 */
package changeplan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import journey.model.JourneyModule
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.navigation3.WithResult
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.ui.journey.change_plan.ChangeModuleViewModel
import kotlinx.serialization.serializer

object ChangeModuleBottomSheet : TypedRoute<List<JourneyModule>>(
    route = "change-plan-bottom-sheet",
    serializer = KotlinSerializer(serializer<List<JourneyModule>>()),
), EntryContent, WithResult<Boolean> {
    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val viewModel: ChangeModuleViewModel = hiltViewModel()
        val modules by viewModel.modules.collectAsState()
        val selectedModule by viewModel.selectedModule.collectAsState()
        val progress by viewModel.progress.collectAsState()
        // Keyed on Unit, the collector starts once when the sheet enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) {
            // Each module change pops this sheet.
            viewModel.onModuleChanged.collect {
                navController.popBackStack()
            }
        }
        ChangePlanContent(
            options = modules,
            selected = selectedModule,
            enabled = !progress,
            onModuleClick = viewModel::onModuleSelected,
        )
    }

    /**
     * toBoolean returns true only for "true" in any letter case, so true round-trips and any other
     * string decodes to false.
     */
    override fun decodeResult(serialized: String): Boolean = serialized.toBoolean()

    override fun encodeResult(result: Boolean): String = result.toString()
}
