/*
 * Collects what one view model component needs. The saved state handle and view model lifecycle
 * are set through the fluent setters, and the singleton and retained components are given at
 * construction. build() requires both setters to have been called, then passes the handle, but not
 * the lifecycle, to the new ViewModelComponentImpl. ActivityComponentImpl creates a fresh builder
 * for every request, so state never carries over between view models.
 */
package app.core2;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Objects;

import dagger.internal.Preconditions;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {

    /**
     * Null until savedStateHandle(...) is called; the field is mutable so the builder can be
     * filled one step at a time.
     */
    public SavedStateHandle savedStateHandle;

    /**
     * Null until viewModelLifecycle(...) is called; build() requires it even though the component
     * does not receive it.
     */
    public ViewModelLifecycle viewModelLifecycle;

    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ViewModelComponentBuilderImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
        // Null is refused here with NullPointerException, so build() only ever sees an unset
        // handle, never a null one that was set.
        Objects.requireNonNull(savedStateHandle);
        this.savedStateHandle = savedStateHandle;
        return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        // Same rule as the handle: a null lifecycle fails now rather than at build().
        Objects.requireNonNull(viewModelLifecycle);
        this.viewModelLifecycle = viewModelLifecycle;
        return this;
    }

    @Override
    public final ViewModelComponent build() {
        // Each check throws IllegalStateException naming the missing type. The handle is checked
        // first, so a builder missing both reports the handle.
        Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
        // Only the handle and the two parent components reach the new component, which is a fresh
        // instance on every build().
        return new ViewModelComponentImpl(this.singletonComponent, this.activityRetainedComponent, this.savedStateHandle);
    }
}
