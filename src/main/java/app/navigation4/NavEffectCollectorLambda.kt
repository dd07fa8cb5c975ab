/*
 * Collects the view model's main effects only while the lifecycle owner is at least STARTED,
 * passing each effect to an EventFlowCollector built with the controller and the analytics
 * tracker.
 */
package app.navigation4

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavController
import app.analytics3.AnalyticsTracker
import app.chat.flow.EventFlowCollector
import com.lanrilio.ui.main.MainViewModel

suspend fun collectNavEffects(controller: NavController, viewModel: MainViewModel, lifecycleOwner: LifecycleOwner, navigationHandler: AnalyticsTracker) {
    viewModel.mainEffect.flowWithLifecycle(lifecycleOwner.lifecycle).collect(
        EventFlowCollector(controller, navigationHandler, 8)
    )
}
