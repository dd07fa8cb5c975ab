/*
 * Shows the screen that follows a confirmed account deletion. It blocks back navigation and gets a
 * Hilt view model. On first composition it starts vm.stopKoinAndExit with the current context. The
 * rendered content's done action calls vm.onLogout.
 */
package app.compose.account

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.StaticRoute
import com.lanrilio.ui.profile.delete_account.DeleteAccountConfirmationViewModel

class DeleteAccountConfirmedScreen(route: String) : StaticRoute(route), EntryContent {
    companion object {
        @JvmField
        val INSTANCE = DeleteAccountConfirmedScreen("delete-account-confirmed")
    }

    @Composable
    override fun NavBackStackEntry.show() {
        val context = androidx.compose.ui.platform.LocalContext.current
        // The empty handler consumes every system back press, so the user cannot return to screens
        // from before the deletion.
        BackHandler { }

        val vm: DeleteAccountConfirmationViewModel = hiltViewModel()
        // The Unit key makes the effect start once when the screen enters composition.
        // Recompositions do not restart it.
        LaunchedEffect(Unit) { vm.stopKoinAndExit(context) }

        DeleteAccountConfirmedContent(
            onDone = { vm.onLogout() },
        )
    }
}
