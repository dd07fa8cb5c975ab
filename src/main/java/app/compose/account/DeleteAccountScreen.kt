/*
 * Shows the account deletion screen for navigation and connects it to DeleteAccountViewModel. When
 * the screen is first composed, it hands the nav controller to vm.exitOnSuccess and logs an
 * analytics event. The content gets progress from the view model's state flow. Back pops the
 * stack, and the delete action calls vm.deleteAccount.
 */
package app.compose.account

import app.analytics.rememberAnalyticsTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import com.lanrilio.ui.profile.delete_account.DeleteAccountViewModel

class DeleteAccountScreen(route: String) : StaticRoute(route), EntryContent {
    companion object {
        @JvmField
        val INSTANCE = DeleteAccountScreen("delete-account")
    }

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val vm: DeleteAccountViewModel = hiltViewModel()

        val analytics = rememberAnalyticsTracker()
        // Each effect is keyed on Unit, so each starts once per entry into composition. Because
        // they are separate effects, the analytics log does not wait for exitOnSuccess to finish.
        LaunchedEffect(Unit) { vm.exitOnSuccess(navController) }
        LaunchedEffect(Unit) { analytics.logEvent("delete_account_initiated", null) }

        DeleteAccountContent(
            progress = vm.progress.collectAsState().value,
            onBack = { navController.popBackStack() },
            onDeleteAccount = vm::deleteAccount
        )
    }
}
