/*
 * Callback that, when handed a nav controller, navigates to the verse details screen with the
 * arguments stored at construction.
 */
package app.navigation4;

import androidx.navigation.NavController;

import app.navigation3.NavControllerCallback;
import ui.verse.details.VerseDetailsArgs;
import ui.verse.details.VerseDetailsScreen;

public final class GraphNavigationAction implements NavControllerCallback {
    public final int lambdaId;
    public final VerseDetailsArgs args;

    public GraphNavigationAction(VerseDetailsArgs verseDetailsArgs, int i) {
        this.lambdaId = i;
        this.args = verseDetailsArgs;
    }

    @Override
    public final void attach(NavController navController) {
        // Both branches make the same call, so the id has no effect on where navigation goes.
        switch (this.lambdaId) {
            case 0:
                VerseDetailsScreen.INSTANCE.navigateTyped(navController, this.args, null);
                break;
            default:
                VerseDetailsScreen.INSTANCE.navigateTyped(navController, this.args, null);
                break;
        }
    }
}
