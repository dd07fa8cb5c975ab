/*
 * Zero-argument function object that stores a receiver and a kind code and, when invoked, calls
 * one of two methods on that receiver.
 */
package app.narrator

import androidx.navigation.NavController
import com.lanrilio.ui.profile.manage_subscription.ManageSubscriptionViewModel
import kotlin.jvm.internal.AdaptedFunctionReference

class ReceiverAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        // 0 pops the navigation back stack; any other kind refreshes the subscription token
        when (kind) {
            // The receiver must match the kind, or the cast throws ClassCastException.
            0 -> (receiver as NavController).popBackStack()
            else -> (receiver as ManageSubscriptionViewModel).refreshToken()
        }
    }
}
