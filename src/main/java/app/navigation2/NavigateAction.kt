package app.navigation2

import androidx.navigation.NavController
import app.navigation3.NavControllerCallback
import beldefen.BeldeFenStatsArgs
import beldefen.BeldeFenStatsScreen

/** After the last lesson of a chapter (kind 0): the chapter's stats open in place of the feedback screen. */
class NavigateAction(
    private val args: BeldeFenStatsArgs,
    private val kind: Int,
) : NavControllerCallback {
    override fun attach(navController: NavController) {
        navController.popBackStack()
        BeldeFenStatsScreen.screen.navigate(navController, args)
    }
}
