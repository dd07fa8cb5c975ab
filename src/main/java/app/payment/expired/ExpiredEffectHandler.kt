/*
 * Handles the expired-payment screen's side effect as a suspend function over a coroutine scope
 * and a modification scope; the constructor's variant decides which single UI effect is posted.
 */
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
) : suspend (CoroutineScope, ModificationScope<PaymentV3ExpiredState, BaseNavEventHandler, BaseNavDestination>) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope,
        state: ModificationScope<PaymentV3ExpiredState, BaseNavEventHandler, BaseNavDestination>
    ) {
        if (variant == 0) {
            // Data is cleared before ConnectionRetry is posted, so whatever reacts to that effect
            // sees the cleared data.
            viewModel.logoutUtils.clearAll()
            state.postUiEffect(ConnectionRetry)
        } else {
            // Only the first emitted user is read; if the flow completes without emitting, both id
            // and email passed on are null.
            val user: User? = viewModel.getUserFlowUseCase.invoke().firstOrNull()
            state.postUiEffect(OpenEmailClient(user?.id, user?.email))
        }
    }
}
