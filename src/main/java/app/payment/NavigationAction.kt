package app.payment

import androidx.navigation.NavController
import app.flow3.ConfigBlock
import app.navigation3.NavControllerCallback
import app.navigation3.navigateTyped
import app.navigation4.BottomNavigationScreen
import app.model.BeginningVersion
import navigation.ArgumentDefaultLambda
import actions.ActionLambdaTwo
import ui.chats.chat.ChatActionFunction
import welcome.BeginningArgs
import welcome.BeginningDestination
import welcome.BeginningType
import welcome.StartDestination

/**
 * type picks the branch. A null selectedProductId takes that branch's fallback instead of
 * StartDestination.
 */
class NavigationAction(private val selectedProductId: BeginningVersion?, private val type: Int) : NavControllerCallback {
    override fun attach(navController: NavController) {
        when(type){
            // Types 0, 2, 3 and the else branch pop back to the bottom-navigation route and keep
            // it on the stack. If that route is absent, nothing is popped.
            0 -> selectedProductId?.let {
                StartDestination.navigateWithEncodedArgs(
                    navController = navController,
                    route = it,
                    setArgsLambda = androidx.work.impl.model.h(8),
                )
            } ?: navController.popBackStack(BottomNavigationScreen.buildRoute(), inclusive = false)
            // Type 1 always opens the first step of the beginning flow, forwarding
            // selectedProductId even when it is null.
            1 -> BeginningDestination.navigateTyped(
                controller = navController,
                args = BeginningArgs(
                    beginningType = BeginningType.FirstStep,
                    selectedProductId = selectedProductId,
                )
            )
            2 -> selectedProductId?.let {
                StartDestination.navigateWithEncodedArgs(
                    navController = navController,
                    route = it,
                    setArgsLambda = androidx.work.impl.model.h(22),
                )
            } ?: navController.popBackStack(BottomNavigationScreen.buildRoute(), inclusive = false)
            3 -> selectedProductId?.let {
                StartDestination.navigateWithEncodedArgs(
                    navController = navController,
                    route = it,
                    setArgsLambda = ChatActionFunction(26),
                )
            } ?: navController.popBackStack(BottomNavigationScreen.buildRoute(), inclusive = false)
            // Types 4 and 5 fall back to the journey tab instead of popping the back stack.
            4 -> {
                selectedProductId?.let {
                    StartDestination.navigateWithEncodedArgs(
                        navController = navController,
                        route = it, setArgsLambda = ConfigBlock(12),
                    )
                } ?: BottomNavigationScreen.navigateToJourney(navController = navController, setArgsLambda = ConfigBlock(13))
            }
            5 -> {
                selectedProductId?.let {
                    StartDestination.navigateWithEncodedArgs(
                        navController = navController,
                        route = it,
                        setArgsLambda = ArgumentDefaultLambda(7),
                    )
                } ?: BottomNavigationScreen.navigateToJourney(navController = navController, setArgsLambda = ArgumentDefaultLambda(8))
            }
            else -> selectedProductId?.let {
                StartDestination.navigateWithEncodedArgs(
                    navController = navController,
                    route = it,
                    setArgsLambda = ActionLambdaTwo(14),
                )
            } ?: navController.popBackStack(BottomNavigationScreen.buildRoute(), inclusive = false)
        }
    }
}
