package app.payment2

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
import com.lanrilio.ui.payment.v3.PaymentV3ViewModel

class PaymentV3Screen(s: String) : StaticRoute(s), EntryContent {
    companion object {
        val ROUTE = PaymentV3Screen(
            "payment-v3"
        )
    }

    @Composable
    override fun NavBackStackEntry.show() {
        val url: NavController = LocalNavController.current
        val context = LocalContext.current
        val viewModel = hiltViewModel<PaymentV3ViewModel>()
        val uiState by viewModel.uiState.collectAsState()
        ViewModelBinder(
            viewModel,
            remember(url, context) {
                PaymentEffectHandler(
                    kind = 1,
                    navController = url,
                    context = context
                )
            }
        )
        // The empty handler consumes system back, so back does nothing on this screen.
        BackHandler(onBack = {})
        // Product ids sent back from another destination are passed to the view model as
        // OnReceivedSelectedProduct.
        EmptyContentUpdater.productResult.observeResult(url) { productId ->
            viewModel.handleEvent(OnReceivedSelectedProduct(productId))
        }
        PaymentV3Content(
            state = uiState,
            onEvent = viewModel::handleEvent
        )
    }

    /**
     * All instances are equal whatever route string they hold. This matches the constant hashCode
     * and toString.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentV3Screen) return false
        return true
    }

    override fun hashCode(): Int {
        return 535032445
    }

    override fun toString(): String {
        return "PaymentV3Screen"
    }
}
