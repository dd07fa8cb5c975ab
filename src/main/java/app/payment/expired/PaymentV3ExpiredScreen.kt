/*
 * Declares the static route "payment-v3-expired" and draws it. The view model comes from the
 * current ViewModelStoreOwner through Hilt, and its state is collected. Effects go to a
 * PaymentEffectHandler that holds the nav controller and context, while the content gets the state
 * and handleEvent.
 */
package app.payment.expired

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.flow2.ViewModelBinder
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import app.payment.PaymentEffectHandler
import com.lanrilio.ui.payment.v3.expired.PaymentV3ExpiredViewModel

class PaymentV3ExpiredScreen(path: String) : StaticRoute(path), EntryContent {


    companion object {
        val route = PaymentV3ExpiredScreen("payment-v3-expired")
    }

    @Composable
    override fun NavBackStackEntry.show() {
        val context = LocalContext.current
        val localNavController = LocalNavController.current
        // Throws if no owner is in composition. The view model is scoped to this owner, so
        // composables using the same owner share one instance.
        val activity = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val viewModel: PaymentV3ExpiredViewModel =
            hiltViewModel(activity)

        val uiState = viewModel.uiState.collectAsState()
        // The empty handler consumes the system back press, so back does nothing on this screen.
        BackHandler(onBack = { })

        ViewModelBinder(viewModel, PaymentEffectHandler(2, localNavController, context))

        // The cast throws ClassCastException if the state holds any other type.
        PaymentV3ExpiredContent(uiState.value as PaymentV3ExpiredState, viewModel::handleEvent)

    }


}
