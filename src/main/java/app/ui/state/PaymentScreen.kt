/*
 * Hosts the payment route: the entry body gets a Hilt-provided PaymentViewModel, collects its UI
 * state for PaymentContent and sends content events to handleEvent, while ViewModelBinder pairs
 * the view model with a PaymentEffectHandler.
 */
package app.ui.state

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.flow2.ViewModelBinder
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import app.payment.PaymentEffectHandler
import com.lanrilio.ui.payment.PaymentViewModel

object PaymentScreen : StaticRoute("payment"), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current as NavController
        val context = LocalContext.current
        val viewModel: PaymentViewModel = hiltViewModel()
        val state by viewModel.uiState.collectAsState()

        // Remembered per navController and context pair, so a new handler is built only when
        // either changes.
        ViewModelBinder(viewModel, remember(navController, context) { PaymentEffectHandler(4, navController, context) })
        // The empty handler consumes system back presses, so back does not leave this screen.
        BackHandler(onBack = { })

        PaymentContent(
            state = state,
            onEvent = viewModel::handleEvent
        )
    }
}
