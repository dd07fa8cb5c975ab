/*
 * Shows the logout confirmation as a navigation entry under a fixed route. Confirming calls the
 * view model's logout, and once it reports completion the hosting activity finishes; cancelling
 * only pops the back stack.
 */
package app.logout.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import app.util.ActivityUtil.findActivity
import com.lanrilio.ui.profile.logout.LogoutViewModel
import app.ui.compose.collectAsEffect

object LogoutDialog : StaticRoute("logout-dialog"), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val context = LocalContext.current
        val navController = LocalNavController.current
        val viewModel = hiltViewModel<LogoutViewModel>()
        viewModel.onLogoutCompleted.collectAsEffect {
            // finishAffinity closes this activity and those below it in the task with the same
            // affinity, so a finished logout leaves the app rather than returning to earlier
            // screens.
            findActivity(context).finishAffinity()
        }

        LogoutContent(
            onConfirm = viewModel::logout,
            onCancel = { navController.popBackStack() },
        )
    }
}
