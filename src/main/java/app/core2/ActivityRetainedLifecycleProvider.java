/*
 * Supplies the activity-retained lifecycle by calling Hilt's lifecycle module factory on each
 * get(). ActivityRetainedComponentImpl wraps it in DoubleCheck, so one lifecycle is kept per
 * retained component.
 */
package app.core2;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

import dagger.internal.Provider;

public final class ActivityRetainedLifecycleProvider implements Provider {
    @Override
    public final Object get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
}
