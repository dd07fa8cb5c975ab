/*
 * Registers the lesson-reminder route and draws its page from a Hilt view model. On entry it logs
 * an analytics open event and loads any saved reminder for the lesson named in the route
 * arguments. It sends the view model's one-off effects through ActionCollector kind 0. Each picked
 * time is wrapped with the lesson id into a ScheduleReminder event, and input is enabled only
 * while no scheduling is in progress.
 */
package app.lesson.reminder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.analytics.rememberAnalyticsTracker
import app.analytics3.AnalyticsTracker
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.ui.lesson.reminder.NormeNiaViewModel

internal object NormeNiaScreen : TypedRoute<Args>("lesson-reminder", KotlinSerializer(Args.serializer())), EntryContent {

	@Composable
	override fun NavBackStackEntry.show() {
		val viewModel: NormeNiaViewModel = hiltViewModel()
		val uiState by viewModel.uiState.collectAsState()
		val navController = LocalNavController.current
		val args: Args = getArgs(this)
		val fbBridge: AnalyticsTracker = rememberAnalyticsTracker()

		// Keyed on Unit, so the open event is logged once while this entry stays composed, not on
		// every recomposition.
		LaunchedEffect(Unit) { fbBridge.normeNiaOpened(args) }
		// Keyed on lessonId, so a different lesson loads its own saved reminder.
		LaunchedEffect(args.lessonId) { viewModel.loadExistingReminder(args.lessonId) }
		LaunchedEffect(Unit) {
			viewModel.uiEffect.collect(ActionCollector(navController, 0))
		}
		NormeNiaContent(
			!uiState.isScheduling,
			onClose = { navController.popBackStack() },
			onEvent = { event ->
				viewModel.handleEvent(ScheduleReminder(args.lessonId, event))
			}
		)
	}
}
