/*
 * Wraps the main activity as a no-argument function that returns the activity's default view-model
 * factory each time it is invoked.
 */
package app.navigation4;

import com.lanrilio.ui.main.MainActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityViewModelFactoryProvider implements Function0 {
    public final MainActivity activity;

    public ActivityViewModelFactoryProvider(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
