/*
 * Registers the "onboarding" route, whose arguments use the serializer of OnBoardingArgs, and
 * renders it. Rendering gets the view model through an assisted factory, binds its destination to
 * the navigation controller, and records one screen view. Collected UI state then goes to the
 * content, with events passed to the view model.
 */
package app.onboarding4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry

import app.analytics.rememberAnalyticsTracker
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.analytics3.AnalyticsTracker
import app.flow2.ViewModelBinder
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.di.rememberOnBoardingViewModelAssistedFactory
import com.lanrilio.ui.onboarding.core.OnBoardingViewModel

object OnBoardingScreen : TypedRoute<OnBoardingArgs>(
    route = "onboarding",
    serializer = KotlinSerializer(OnBoardingArgs.serializer())
), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {

        val factory = rememberOnBoardingViewModelAssistedFactory()
        val navController = LocalNavController.current
        val tracker = rememberAnalyticsTracker()
        // The factory runs only when the current store holds no OnBoardingViewModel yet, and it
        // receives this back stack entry.
        val vm = viewModel<OnBoardingViewModel> {
            factory.create(this@show)
        }

        val state = vm.uiState.collectAsState()
        ViewModelBinder(vm) { it.destination.attach(navController) }
        // Keyed on Unit, so the screen view is tracked once when this enters composition, not on
        // each recomposition.
        LaunchedEffect(Unit) {
            tracker.trackScreen(route)
        }
        // The steps' analytics actions are functions of the tracker.
        @Suppress("UNCHECKED_CAST")
        OnBoardingContent(state.value, vm::handleEvent) { (it as (AnalyticsTracker) -> Unit).invoke(tracker) }
    }
}
