/*
 * Navigation callback that, when attach hands it a NavController, performs one of three journal
 * navigations chosen by kind, using target as the source. Kinds 0 and 1 pass target and the
 * controller to JournalViewModel's static helpers; any other kind goes to the journal entry screen
 * in edit mode.
 */
package app.ui.onboarding;

import androidx.navigation.NavController;

import app.navigation3.NavControllerCallback;
import app.navigation3.TypedRoute;
import app.ui.composables.Args;
import app.ui.composables.JournalEntryMode;
import app.ui.composables.JournalEntryScreen;

import com.lanrilio.ui.journal.JournalViewModel;

public final class JournalNavigationAction implements NavControllerCallback {
    public final int kind;
    public final OnboardingStateBase target;

    public JournalNavigationAction(OnboardingStateBase route, int i) {
        this.kind = i;
        this.target = route;
    }

    @Override
    public final void attach(NavController nc) {
        switch (this.kind) {
            case 0:
                JournalViewModel.openEntryFromHome(this.target, nc);
                return;
            case 1:
                JournalViewModel.openJournalEntry(this.target, nc);
                return;
            default:
                // Needs target to be a ClickHandler, or the cast throws ClassCastException. Its
                // entry goes into Args together with Edit mode and the entry_tap string.
                TypedRoute.navigateTyped(JournalEntryScreen.ROUTE, nc, new Args(((ClickHandler) this.target).entry, JournalEntryMode.Edit, "entry_tap"));
                return;
        }
    }
}
