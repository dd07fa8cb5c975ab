/*
 * A builder for the fragment-level component, made with its three parent components: singleton,
 * retained and activity. Callers must call fragment(...) before build(). The component is built
 * from those three parents.
 */
package app.core2;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds a fragment component under an activity component.
 */
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {

    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * The activity component is the closest parent; a fragment component is always built under the
     * activity component this builder was made with.
     */
    public final ActivityComponentImpl activityComponent;

    public Fragment fragment;

    public FragmentComponentBuilderImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
        // A null fragment throws at once through checkNotNull.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponent build() {
        // build throws if fragment(...) was not called first; the fragment is checked here but
        // only the three parents go into the new component.
        Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
        return new FragmentComponentImpl(this.singletonComponent, this.activityRetainedComponent, this.activityComponent);
    }
}
