/*
 * A function object that, when invoked, launches a NavigateCoroutine on the main dispatcher for
 * its controller and case index.
 */
package app.subscription.web

import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LaunchCallback(
	val scope: CoroutineScope,
	val navController: NavController,
	val caseIndex:Int
) : () -> Unit
{
	override fun invoke()
	{
		scope.launch(Dispatchers.Main)
		{
			NavigateCoroutine(navController, caseIndex).run()
		}
	}
}
