/*
 * Holds state that must survive activity recreation: one retained lifecycle, created on first
 * request and then reused, and the singleton component from which activity components are built.
 * Each activityComponentBuilder call returns a fresh builder tied to this instance.
 */
package app.core2;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl extends AbstractActivityRetainedComponent {

    public final SingletonComponentImpl singletonComponent;

    /**
     * The same instance as this, given to activity builders so every activity component built here
     * shares this retained parent.
     */
    public final ActivityRetainedComponentImpl self = this;

    public final Provider lifecycleProvider;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        // DoubleCheck caches the first lifecycle, so every getActivityRetainedLifecycle call on
        // this instance returns the same object.
        this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilderImpl(this.singletonComponent, this.self);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.lifecycleProvider.get();
    }
}
