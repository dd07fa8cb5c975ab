/*
 * Raw Function0 that pops the given NavController's back stack on each call and returns Unit as a
 * plain Object.
 */
package app.navigation4;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Lambda for popBackStack no-arg actions; both variants pop the back stack
public final class PopBackStackNoArgAction implements Function0 {
    public final int variant;
    public final NavController navController;

    public PopBackStackNoArgAction(NavController navController, int variant) {
        this.variant = variant;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Whether anything was popped is not reported back; callers receive Unit in both cases.
        navController.popBackStack();
        return Unit.INSTANCE;
    }
}
