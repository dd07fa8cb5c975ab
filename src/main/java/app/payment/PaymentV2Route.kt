/*
 * Registers the "payment-v2" destination and renders it: the screen takes its view model from
 * Hilt, collects its UI state and passes state plus the event callback to PaymentContent. One-off
 * effects go through PaymentEffectHandler with kind 0, so the view model's effects must be
 * PaywallSideEffect objects. A result from PasswordResetDialog is fed back to the view model as
 * OnProductClicked.
 */
package app.payment

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.flow2.ViewModelBinder
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer
import com.lanrilio.ui.payment.v2.PaymentV2ViewModel

internal class PaymentV2Route(
    path: String,
    serializer: NavArgumentsSerializer<Args>,
) : TypedRoute<Args>(path, serializer), EntryContent {

    companion object {
        /**
         * Single shared route instance; its Args are encoded with the Kotlin serializer generated
         * for Args.
         */
        val ROUTE = PaymentV2Route(
            path = "payment-v2",
            serializer = KotlinSerializer(Args.Companion.serializer())
        )
    }

    @Composable
    override fun NavBackStackEntry.show() {
        val context = LocalContext.current
        val navController = LocalNavController.current
        val viewModel: PaymentV2ViewModel = hiltViewModel()
        val screenState by viewModel.uiState.collectAsState()

        // The empty handler consumes system back, so the user cannot leave this screen with the
        // back button.
        BackHandler {}

        // effects
        val effectHandler = remember(navController, context) { PaymentEffectHandler(kind = 0,navController, context) }
        // The handler is remembered across recompositions and rebuilt only when navController or
        // context changes.
        ViewModelBinder(viewModel, effectHandler)

        // handle result
        PasswordResetDialog.ObserveResult(navController) { viewModel.handleEvent(OnProductClicked(it)) }

        // render
        PaymentContent(
            state = screenState,
            onEvent = viewModel::handleEvent
        )
    }
}
