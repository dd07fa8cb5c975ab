/*
 * Removes a screenshot observer from an activity's lifecycle when a Compose disposable effect
 * ends. Both values of kind run the same steps, so kind does not change what dispose does.
 */
package app.lesson;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.Lifecycle;

import app.core.ScreenshotObserver;

/**
 * The activity and observer are kept from construction, so dispose detaches exactly the observer
 * that this effect was given.
 */
public final class ActivityLifecycleEffect implements DisposableEffectResult {
    public final ComponentActivity activity;
    public final ScreenshotObserver observer;
    public final int kind;

    public ActivityLifecycleEffect(ComponentActivity activity, ScreenshotObserver observer, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        // The branches are the same. A null activity or a null lifecycle makes dispose do nothing
        // rather than throw.
        switch (kind) {
            case 0:
                ComponentActivity currentActivity = this.activity;
                if (currentActivity != null) {
                    Lifecycle currentLifecycle = currentActivity.getLifecycle();
                    if (currentLifecycle != null) {
                        currentLifecycle.removeObserver(this.observer);
                    }
                }
                break;
            default:
                ComponentActivity activity = this.activity;
                if (activity != null) {
                    Lifecycle lifecycle = activity.getLifecycle();
                    if (lifecycle != null) {
                        lifecycle.removeObserver(observer);
                    }
                }
                break;
        }
    }
}
