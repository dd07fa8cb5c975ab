package app.passwordui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute

class ChangedPasswordScreen(route: String) : StaticRoute(route), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        // System back does nothing on this screen
        BackHandler {}
        // Back is swallowed above, so this callback is the only way to leave the screen; it pops
        // this entry off the stack.
        ChangedPasswordScreen2.ChangedPasswordContent({ navController.popBackStack() }, currentComposer, 0)
    }

    companion object {
        @JvmField
        val INSTANCE = ChangedPasswordScreen("changed-password")
    }
}
