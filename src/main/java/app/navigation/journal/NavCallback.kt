/*
 * NavCallback is a no-argument function object that turns a fixed integer id into one navigation
 * action on a NavController. The controller and id are set at construction and never change, so
 * every invoke call runs the same branch. Branches pick among several actions: popping, switching
 * bottom tabs, returning a result from a sheet, or opening a typed route.
 */
package app.navigation.journal

import androidx.navigation.NavController
import app.actions.ActionLambda
import app.auth.ConfigLambda
import app.navigation3.navigateTyped
import app.navigation4.BottomNavigationScreen
import app.navigation4.BottomTab
import app.tabs.TabNavigationLambda
import changeplan.ConfirmNextModuleBottomSheet
import beldefen.BeldeFenMetricDescriptionScreen
import beldefen.BeldeFenStatsScreen
import beldefen.ResultMetric
import highlights.IntroHighlightsRoute

// Navigation action chosen by actionId; most ids simply pop the back stack.
class NavCallback(
    val controller: NavController,
    val actionId: Int
) : (() -> Unit) {
    /**
     * invoke reads only the two constructor values, so repeated calls repeat the same action; any
     * id outside 0 to 20, including negatives, reaches the else branch.
     */
    override fun invoke() {
        when (actionId) {
            // Ids 0, 12 and 13 all go to the Journey tab and differ only in the lambda passed:
            // ActionLambda(23), ConfigLambda(10) or ConfigLambda(7).
            0 -> {
                BottomNavigationScreen.navigateToJourney(controller, ActionLambda(23))
            }
            1 -> {
                controller.popBackStack()
            }
            2 -> {
                controller.popBackStack()
            }
            3 -> {
                controller.popBackStack()
            }
            4 -> {
                BottomNavigationScreen.navigateToTab(controller, BottomTab.Explore, TabNavigationLambda(18))
            }
            5 -> {
                controller.popBackStack()
            }
            6 -> {
                controller.popBackStack()
            }
            7 -> {
                controller.popBackStack()
            }
            8 -> {
                controller.popBackStack()
            }
            9 -> {
                controller.popBackStack()
            }
            10 -> {
                ConfirmNextModuleBottomSheet.route.navigateBackWithResult(controller, true, true)
            }
            11 -> {
                controller.popBackStack()
            }
            12 -> {
                BottomNavigationScreen.navigateToJourney(controller, ConfigLambda(10))
            }
            13 -> {
                BottomNavigationScreen.navigateToJourney(controller, ConfigLambda(7))
            }
            14 -> {
                // inclusive is true, so the stats screen's own entry is popped too; saveState is
                // false, so its state is not kept.
                controller.popBackStack(BeldeFenStatsScreen.screen.getRoute(), true, false)
            }
            15 -> {
                controller.popBackStack()
            }
            16 -> {
                // Ids 16 and 17 open the same metric description route and differ only in the
                // ResultMetric argument.
                BeldeFenMetricDescriptionScreen.metricDescriptionRoute.navigateTyped(
                    controller, ResultMetric.CompletedIn
                )
            }
            17 -> {
                BeldeFenMetricDescriptionScreen.metricDescriptionRoute.navigateTyped(
                    controller, ResultMetric.Accuracy
                )
            }
            18 -> {
                IntroHighlightsRoute.route.navigateSimple(controller)
            }
            19 -> {
                controller.popBackStack()
            }
            20 -> {
                controller.popBackStack()
            }
            else -> {
                controller.popBackStack()
            }
        }
    }
}
