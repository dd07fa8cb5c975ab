/*
 * Defers one of two ChatCatalogBViewModel calls until attach supplies a NavController, using the
 * modification scope and item captured at construction. Variant 0 calls openItem; 1 and every
 * other value call showItem, each with the scope, item and controller.
 */
package app.ui.compose;

import androidx.navigation.NavController;

import app.mvi.ModificationScope;
import app.navigation3.NavControllerCallback;

import com.lanrilio.ui.chats.catalog.b.ChatCatalogBViewModel;

public final class ChatCatalogNavActionHandler implements NavControllerCallback {
    // Selects which bound lambda body runs.
    public final int variant;
    /**
     * Passed unchanged as the first argument to whichever call attach makes.
     */
    public final ModificationScope modifications;
    public final BaseItem holder;

    public ChatCatalogNavActionHandler(ModificationScope modificationScope, BaseItem baseItem, int variant) {
        this.variant = variant;
        this.modifications = modificationScope;
        this.holder = baseItem;
    }

    @Override
    public final void attach(NavController navController) {
        switch (this.variant) {
            case 0:
                ChatCatalogBViewModel.openItem(this.modifications, this.holder, navController);
                return;
            default:
                ChatCatalogBViewModel.showItem(this.modifications, this.holder, navController);
                return;
        }
    }
}
