/*
 * Function0 that pops one entry off the given NavController's back stack each time it is called.
 */
package app.navigation4;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Lambda for popBackStack navigation actions; every variant pops the back stack
public final class PopBackStackAction implements Function0<Unit> {
    public final int variant;
    public final NavController navController;

    public PopBackStackAction(NavController navController, int variant) {
        this.variant = variant;
        this.navController = navController;
    }

    @Override
    public final Unit invoke() {
        // The boolean from popBackStack, false when nothing could be popped, is discarded, and the
        // call returns Unit either way.
        navController.popBackStack();
        return Unit.INSTANCE;
    }
}
