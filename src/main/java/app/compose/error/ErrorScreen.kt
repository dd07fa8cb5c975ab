/*
 * Defines the error destination of navigation and renders it from a back-stack entry. show reads
 * the boolean argument declared by getNavArguments, obtains an ErrorViewModel scoped to the
 * current ViewModelStoreOwner, and hands ErrorContent two callbacks: one navigating via estoHome
 * and one calling openAsuranceSupport with the latest user value.
 */
package app.compose.error

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation3.ArgRoute
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import com.lanrilio.ui.main.error.ErrorViewModel

class ErrorScreen(
    route: String,
    navArguments: List<NamedNavArgument>,
) : ArgRoute(route, navArguments), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        // A null arguments bundle throws; an absent key yields false, matching the declared
        // default.
        val shouldShowExtra = arguments?.getBoolean("arg_should_show_extra") ?: error("arg_should_show_extra not found")
        val currentNavController = LocalNavController.current
        val context = LocalContext.current
        // Registered but disabled, so back presses are not intercepted here
        BackHandler(false) {}
        // Composing without a ViewModelStoreOwner throws instead of creating an unscoped
        // ViewModel.
        val backEntry = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val backVm = hiltViewModel<ErrorViewModel>(backEntry)

        // Reading userState.value inside the click lambda uses the user current at click time, not
        // at composition.
        val userState = backVm.user.collectAsState()

        ErrorContent(
            shouldShowExtra,
            { currentNavController.estoHome() },
            {
                context.openAsuranceSupport(userState.value)
            },
        )
    }

    override fun getNavArguments(): List<NamedNavArgument> =
            listOf(
                navArgument("arg_should_show_extra") {
                    type = NavType.BoolType
                    defaultValue = false
                },
            )

    /**
     * ERROR is the shared instance with route "error".
     */
    companion object {
        val ERROR = ErrorScreen("error", emptyList())
    }
}
