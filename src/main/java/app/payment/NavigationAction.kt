/*
 * Performs one navigation step on a NavController when attach is called. The type code chooses
 * between opening the welcome StartDestination with the chosen BeginningVersion, opening the first
 * beginning step, popping back to the bottom-navigation route, or opening the journey tab. The two
 * private builders return NavOptions lambdas that decide how much of the back stack survives.
 */
package app.payment

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import app.navigation3.NavControllerCallback
import app.navigation4.BottomNavigationScreen
import app.model.BeginningVersion
import welcome.BeginningArgs
import welcome.BeginningDestination
import welcome.BeginningType
import welcome.StartDestination

/**
 * type picks the branch. A null selectedProductId takes that branch's fallback instead of
 * StartDestination. The welcome screen and the journey tab open on a cleared back stack, except
 * type 3, which keeps the graph's start entry.
 */
class NavigationAction(private val selectedProductId: BeginningVersion?, private val type: Int) : NavControllerCallback {
    override fun attach(navController: NavController) {
        when(type){
            // Types 0, 2 and else behave identically. A non-null version opens StartDestination on
            // an emptied stack. A null version pops back to the bottom-navigation route and keeps
            // that route, because inclusive is false; if the route is absent, nothing is popped.
            0 -> selectedProductId?.let {
                StartDestination.navigateWithEncodedArgs(navController, it, clearStack(navController))
            } ?: navController.popBackStack(BottomNavigationScreen.buildRoute(), inclusive = false)
            // Type 1 always opens the first step of the beginning flow; a null selectedProductId
            // gives the first-step tutorial.
            1 -> BeginningDestination.navigateTyped(
                navController = navController,
                args = BeginningArgs(
                    type = BeginningType.FirstStep,
                    tutorialType = selectedProductId ?: BeginningVersion.FirstStep,
                )
            )
            2 -> selectedProductId?.let {
                StartDestination.navigateWithEncodedArgs(navController, it, clearStack(navController))
            } ?: navController.popBackStack(BottomNavigationScreen.buildRoute(), inclusive = false)
            // This branch is type 0 with keepStart, so Back from the welcome screen lands on the
            // graph's start destination.
            3 -> selectedProductId?.let {
                StartDestination.navigateWithEncodedArgs(navController, it, keepStart(navController))
            } ?: navController.popBackStack(BottomNavigationScreen.buildRoute(), inclusive = false)
            // Types 4 and 5 differ from type 0 only when the version is null: they navigate to the
            // journey tab with the stack cleared instead of popping.
            4 -> {
                selectedProductId?.let {
                    StartDestination.navigateWithEncodedArgs(navController, it, clearStack(navController))
                } ?: BottomNavigationScreen.navigateToJourney(navController = navController, builder = clearStack(navController))
            }
            5 -> {
                selectedProductId?.let {
                    StartDestination.navigateWithEncodedArgs(navController, it, clearStack(navController))
                } ?: BottomNavigationScreen.navigateToJourney(navController = navController, builder = clearStack(navController))
            }
            else -> selectedProductId?.let {
                StartDestination.navigateWithEncodedArgs(navController, it, clearStack(navController))
            } ?: navController.popBackStack(BottomNavigationScreen.buildRoute(), inclusive = false)
        }
    }

    /**
     * Popping inclusively up to the graph's own id removes every entry, so the next destination
     * becomes the only one on the stack.
     */
    private fun clearStack(navController: NavController): NavOptionsBuilder.() -> Unit = {
        popUpTo(navController.graph.id) { inclusive = true }
    }

    /**
     * This pops everything above the start destination but leaves that destination in place.
     */
    private fun keepStart(navController: NavController): NavOptionsBuilder.() -> Unit = {
        popUpTo(navController.graph.findStartDestination().id) { inclusive = false }
    }
}
