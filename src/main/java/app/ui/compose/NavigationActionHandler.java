/*
 * Holds a modification scope and a selector and, once attach supplies a NavController, runs one
 * navigation step. Five variants forward the scope and controller to a view model's onNavigate.
 * The other two read the scope's current state and navigate to a destination directly.
 */
package app.ui.compose;

import androidx.navigation.NavController;

import app.highlights.HighlightNoteDestination;
import app.mvi.ModificationScope;
import app.navigation3.NavControllerCallback;
import navigation.TypedRouteKt;
import changeplan.ConfirmNextModuleBottomSheet;
import changeplan.NextModuleTopicState;
import highlights.actions.HighlightsMenuState;
import json.JsonConfigBuilder;

import com.lanrilio.ui.auth.sign_in.SignInViewModel;
import com.lanrilio.ui.bible_stories.video.BibleStoriesVideoViewModel;
import com.lanrilio.ui.chats.catalog.ChatCatalogViewModel;
import com.lanrilio.ui.chats.catalog.b.ChatCatalogBViewModel;
import com.lanrilio.ui.payment.v2.PaymentV2ViewModel;

public final class NavigationActionHandler implements NavControllerCallback {
    // Selects which bound lambda body runs.
    public final int variant;
    public final ModificationScope holder;

    public NavigationActionHandler(ModificationScope modificationScope, int variant) {
        this.variant = variant;
        this.holder = modificationScope;
    }

    @Override
    public final void attach(NavController navController) {
        switch (this.variant) {
            case 0:
                ChatCatalogBViewModel.onNavigate(this.holder, navController);
                return;
            case 1:
                PaymentV2ViewModel.onNavigate(this.holder, navController);
                return;
            case 2:
                // Popping first removes the current top entry, so the note destination opens in
                // its place rather than stacking above it. The state cast expects a
                // HighlightsMenuState and throws ClassCastException otherwise.
                navController.popBackStack();
                HighlightNoteDestination.destination.navigate(navController, ((HighlightsMenuState) this.holder.getState()).highlight, new JsonConfigBuilder(11));
                return;
            case 3:
                SignInViewModel.onNavigate(this.holder, navController);
                return;
            case 4:
                // The route argument is one past the number of modules already passed: with
                // passedModulesCount 2, the sheet receives 3.
                TypedRouteKt.navigateTyped(ConfirmNextModuleBottomSheet.route, navController, ((NextModuleTopicState) this.holder.getState()).passedModulesCount + 1);
                return;
            case 5:
                BibleStoriesVideoViewModel.onNavigate(this.holder, navController);
                return;
            default:
                ChatCatalogViewModel.onNavigate(this.holder, navController);
                return;
        }
    }
}
