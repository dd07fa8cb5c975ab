/*
 * Function object that turns one screen state into an updated one. invoke casts its argument to
 * the state type its variant expects and returns a new state built from that argument and the two
 * booleans fixed at construction. Variants 0, 2 and 3 call the state's copy$default with a fixed
 * final argument. Variants 1 and 4 hand both flags to a static helper on the matching view model.
 * Any variant outside 0 to 3 takes the SetPasswordState path.
 */
package app.coroutines;

import app.journal.create.CreateJournalEntryState;
import app.password.SetPasswordState;
import changepassword.ChangePasswordState;
import com.lanrilio.ui.auth.reset_password.ResetPasswordViewModel;
import com.lanrilio.ui.profile.set_password.SetPasswordViewModel;
import kotlin.jvm.functions.Function1;
import resetpassword.ResetPasswordState;

// Each variant applies the two flags to a different screen state.
public final class ViewModelActionLambda implements Function1 {
    /**
     * Not range-checked: negative values and values above 3 both land in the default branch.
     */
    public final int variant;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public ViewModelActionLambda(int i, boolean firstFlag, boolean secondFlag) {
        this.variant = i;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        boolean firstFlag = this.firstFlag;
        boolean secondFlag = this.secondFlag;
        // The caller must pass the state type that matches the variant. A different type makes the
        // cast throw ClassCastException before any copy is made.
        switch (i) {
            case 0:
                SettingsState state = (SettingsState) obj;
                return SettingsState.copy$default(state, null, firstFlag, secondFlag, false, 9);
            case 1:
                ResetPasswordState state2 = (ResetPasswordState) obj;
                // The flag order here is (firstFlag, secondFlag, state), unlike the copy$default
                // calls, which take the state first.
                return ResetPasswordViewModel.applyValidation(firstFlag, secondFlag, state2);
            case 2:
                ChangePasswordState state3 = (ChangePasswordState) obj;
                return ChangePasswordState.copy$default(state3, null, null, null, firstFlag, secondFlag, false, false, false, false, 975);
            case 3:
                CreateJournalEntryState state4 = (CreateJournalEntryState) obj;
                return CreateJournalEntryState.copy$default(state4, null, null, false, firstFlag, secondFlag, false, 207);
            default:
                SetPasswordState state5 = (SetPasswordState) obj;
                return SetPasswordViewModel.withFlags(firstFlag, secondFlag, state5);
        }
    }
}
