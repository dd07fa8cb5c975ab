package app.subscription.web

import androidx.navigation.NavController
import app.compose.error.ErrorScreen
import app.ui.lambdas.ProfileScreen
import app.navigation4.BottomNavigationScreen

class NavigateCoroutine(
	val navController: NavController,
	val caseIndex: Int
)
{
	fun run()
	{		
		// Case 0 opens the error screen with the extra flag. Any other value pops back to profile
		// and keeps the profile entry; opened from the Profile tab, there is no profile entry, so it
		// pops back to the tabs.
		when (caseIndex)
		{
			0 ->
			{
				ErrorScreen.ERROR.navigateWithArgs(
					navController = navController,
					args = arrayOf(
						"arg_should_show_extra" to true
					),
					builder = { }
				)
			}
			else -> {
				navController.popBackStack(ProfileScreen.instance.route, inclusive = false, saveState = false) ||
					navController.popBackStack(BottomNavigationScreen.route, inclusive = false, saveState = false)
			}
		}
	}
}
