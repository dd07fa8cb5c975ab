package app.password

import com.lanrilio.ui.auth.sign_in.SignInViewModel
import com.lanrilio.ui.profile.set_password.SetPasswordViewModel
import app.ui.haptics.HapticEventBase

// Reference to a view model's handleEvent; kind 0 targets the set-password view model, any other the sign-in one.
class ViewModelEventRef(
    private val kind: Int,
    private val receiver: Any,
) : Function1<Any, Unit> {
    /**
     * The casts throw ClassCastException if the receiver or event does not match the view model
     * chosen by kind.
     */
    override fun invoke(p1: Any) {
        val event = p1
        when (kind) {
            0 -> {
                (receiver as SetPasswordViewModel).handleEvent(event as SetPasswordEvent)
            }
            else -> {
                (receiver as SignInViewModel).handleEvent(event as HapticEventBase)
            }
        }
    }
}
