package app.navigation4

import com.lanrilio.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block started by [MainActivity]; [index] picks which update flow it collects.
 */
class MainActivityFlowCollector(
    val activity: MainActivity,
    val index: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends this block while the flow runs. Any index other than 0 collects the
        // update screen's events.
        when (index) {
            0 -> {
                activity.splashViewModel.shouldShowForceUpdate.collect(AppUpdateFlowCollector(activity, 0))
            }
            else -> {
                activity.userSession.events.collect(AppUpdateFlowCollector(activity, 1))
            }
        }
    }
}
