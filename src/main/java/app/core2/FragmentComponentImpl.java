/*
 * Fragment-level component that keeps only its activity component. View model factories come from
 * that activity, and each request for a view builder gets a new ViewComponentBuilderImpl.
 */
package app.core2;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentImpl extends AbstractFragmentComponent {
    public final ActivityComponentImpl activityComponentImpl;

    public FragmentComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
        // The singleton and retained components passed in are not stored; only the activity
        // component is kept.
        this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegating means fragments see exactly the same view model keys and builders as their
        // activity.
        return this.activityComponentImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewComponentBuilderImpl();
    }
}
