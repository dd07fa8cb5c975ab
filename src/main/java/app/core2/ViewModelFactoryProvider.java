/*
 * Builds an AppUpdateController from the activity held by the activity component plus the update
 * manager and update status holder from the singleton component. ActivityComponentImpl wraps this
 * provider in DoubleCheck, so get() runs at most once per activity component.
 */
package app.core2;

import appupdate.AppUpdateController;
import appupdate.UpdateStatusHolder;

import com.google.android.play.core.appupdate.AppUpdateManager;

import dagger.internal.Provider;

public final class ViewModelFactoryProvider implements Provider {

    public final ActivityComponentImpl activityComponent;

    public final SingletonComponentImpl singletonComponent;

    public ViewModelFactoryProvider(SingletonComponentImpl singletonComponent, ActivityComponentImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        SingletonComponentImpl component;
        // The controller is new for each activity component, but the manager (index 25) and status
        // holder (index 0) come from DoubleCheck providers, so all controllers share them.
        return new AppUpdateController(this.activityComponent.activity, (AppUpdateManager) (component = this.singletonComponent).updateManagerHolderProvider.get(), (UpdateStatusHolder) component.updateStatusHolderProvider.get());
    }
}
