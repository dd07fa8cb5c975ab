/*
 * A state-update function that applies a captured User to a UI state. Kind 0 treats the argument
 * as a PrayerDetailsState and calls PrayerDetailsViewModel.userState. Any other kind treats it as
 * a ProfileUiState and calls ProfileViewModel.applyUserState, so the argument's type must match
 * the kind or the cast fails.
 */
package app.prayer;

import com.lanrilio.ui.prayer_request.details.PrayerDetailsViewModel;
import com.lanrilio.ui.profile.ProfileViewModel;

import app.content.model.User;

import kotlin.jvm.functions.Function1;

import profile.ProfileUiState;

public final class ViewModelDelegate implements Function1 {
    public final int kind;
    public final User user;

    public ViewModelDelegate(User user, int kind) {
        this.kind = kind;
        this.user = user;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return PrayerDetailsViewModel.userState(this.user, (PrayerDetailsState) obj);
            default:
                return ProfileViewModel.applyUserState(this.user, (ProfileUiState) obj);
        }
    }
}
