/*
 * A builder for the activity-level component. Callers must call activity(...) before build(). The
 * new component gets the singleton and retained components this builder was made with, plus the
 * stored activity.
 */
package app.core2;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds an activity component under a retained component.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {

    /**
     * The parent components are fixed when the builder is made; only the activity is filled in
     * later.
     */
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public Activity activity;

    public ActivityComponentBuilderImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
        // Dagger's checkNotNull throws at once if the activity is null, so a missing activity
        // shows up here and not later inside the component.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Throws if activity(...) was never called, because the component cannot be built without
        // its activity.
        Preconditions.checkBuilderRequirement(this.activity, Activity.class);
        return new ActivityComponentImpl(this.singletonComponent, this.activityRetainedComponent, this.activity);
    }
}
