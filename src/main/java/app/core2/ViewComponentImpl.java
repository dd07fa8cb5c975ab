/*
 * Empty view component serving both the plain view and the view-with-fragment component types; it
 * holds no state or bindings.
 */
package app.core2;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ViewComponentImpl implements ViewComponent, GeneratedComponent, ViewWithFragmentComponent {
    public ViewComponentImpl() {
    }
}
