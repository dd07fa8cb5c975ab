/*
 * Function1 that applies one of three ChangePasswordViewModel field updates to a
 * ChangePasswordState; the kind given at construction chooses which update.
 */
package changepassword;

import com.lanrilio.ui.profile.change_password.ChangePasswordViewModel;

import kotlin.jvm.functions.Function1;

public final class ChangePasswordViewModelAction implements Function1 {
    public final ChangePasswordViewModelBase viewModel;
    public final int kind;

    public ChangePasswordViewModelAction(ChangePasswordViewModelBase chViewModel, int kind) {
        this.viewModel = chViewModel;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object it) {
        // Kind 0 selects the first field and 1 the second, while every other value, negatives
        // included, selects the third. An argument that is not a ChangePasswordState throws
        // ClassCastException.
        return switch (this.kind) {
            case 0 -> ChangePasswordViewModel.withFirstField(this.viewModel, (ChangePasswordState)it);
            case 1 -> ChangePasswordViewModel.withSecondField(this.viewModel, (ChangePasswordState)it);
            default -> ChangePasswordViewModel.withThirdField(this.viewModel, (ChangePasswordState)it);
        };
    }
}
