/*
 * Builder for view components, used both directly and from fragments. view(...) stores a non-null
 * view, and build() fails unless one was stored, then returns a new empty ViewComponentImpl.
 */
package app.core2;

import android.view.View;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import java.util.Objects;

import dagger.internal.Preconditions;

public final class ViewComponentBuilderImpl implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {

    /**
     * Null until view(...) runs; build() checks it.
     */
    public View view;

    // Serves both builder interfaces through covariant return types
    @Override
    public ViewComponentBuilderImpl view(View view) {
        // Rejects null at once with NullPointerException, so a null view never reaches build().
        Objects.requireNonNull(view);
        this.view = view;
        return this;
    }

    @Override
    public ViewComponentImpl build() {
        // Throws IllegalStateException if view(...) was never called.
        Preconditions.checkBuilderRequirement(this.view, View.class);
        // The stored view is checked but not passed on; the component carries no bindings.
        return new ViewComponentImpl();
    }
}
