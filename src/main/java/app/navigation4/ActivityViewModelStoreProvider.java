/*
 * Supplies the main activity's view-model store or its default creation extras on each invocation,
 * with the choice fixed by the id given at construction.
 */
package app.navigation4;

import com.lanrilio.ui.main.MainActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityViewModelStoreProvider implements Function0 {
    public final int lambdaId;
    public final MainActivity activity;

    public ActivityViewModelStoreProvider(MainActivity mainActivity, int i) {
        this.lambdaId = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        // Id 0 yields the store; every other id, for example 1, falls to the default branch and
        // yields the creation extras.
        switch (this.lambdaId) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
