package app.payment.expired

import app.content.model.User
import app.mvi.ModificationScope
import com.lanrilio.ui.payment.v3.expired.PaymentV3ExpiredViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

// Variant 0 logs the user out; any other variant opens the e-mail client with the current user's data.
class ExpiredEffectHandler(
    val viewModel: PaymentV3ExpiredViewModel,
    val variant: Int,
) : suspend (ModificationScope<PaymentV3ExpiredState, PaymentV3ExpiredEffect>, CoroutineScope) -> Unit {

    override suspend fun invoke(
        state: ModificationScope<PaymentV3ExpiredState, PaymentV3ExpiredEffect>,
        scope: CoroutineScope
    ) {
        if (variant == 0) {
            viewModel.logoutUtils.clearAll()
            with(viewModel) {
                // The with block puts the view model's postUiEffect extension in scope.
                state.postUiEffect(PaymentV3ExpiredEffect.ConnectionRetry)
            }
        } else {
            // Only the first emission is read; if the flow completes empty, user is null and null
            // id and email are posted.
            val user: User? = viewModel.getUserFlowUseCase.invoke().firstOrNull()
            with(viewModel) {
                state.postUiEffect(PaymentV3ExpiredEffect.OpenEmailClient(user?.id, user?.email))
            }
        }
    }
}
