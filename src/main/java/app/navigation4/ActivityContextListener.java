/*
 * Runs dependency injection for a MainActivity the first time its context becomes available.
 * InjectableActivity registers an instance in its constructor. When the callback fires, the
 * listener takes the activity's generated component, reaches the singleton component through it,
 * and assigns five activity fields from providers: four singleton-scoped and one activity-scoped.
 */
package app.navigation4;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.analytics3.AnalyticsTracker;
import app.core2.ActivityComponentImpl;
import app.core2.SingletonComponentImpl;
import app.notification.NotificationScheduler;
import appupdate.AppUpdateController;
import appupdate.UpdateStatusHolder;
import com.lanrilio.ui.main.MainActivity;
import deeplink.DeepLinkManager;

import dagger.hilt.internal.UnsafeCasts;

// Performs Hilt field injection once the activity's context is available
public final class ActivityContextListener implements OnContextAvailableListener {
    public final MainActivity activity;

    public ActivityContextListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // injectionDone makes repeat callbacks do nothing. It is set before any provider runs, so
        // an exception partway through still leaves injection marked done, and it is not retried.
        if (!activity.injectionDone) {
            activity.injectionDone = true;
            MainActivityEntryPoint entryPoint = (MainActivityEntryPoint) activity.generatedComponent();
            MainActivity injective = (MainActivity) UnsafeCasts.unsafeCast(activity);
            // The entry point is cast to the concrete ActivityComponentImpl so its providers can
            // be read directly; any other implementation would throw ClassCastException here.
            ActivityComponentImpl component = (ActivityComponentImpl) entryPoint;
            SingletonComponentImpl singletonComponent = component.singletonComponent;
            injective.notificationScheduler = (NotificationScheduler) singletonComponent.notificationSchedulerProvider.get();
            // Go by the types: appSettings receives an AppUpdateController, and userSession on the
            // next line receives an UpdateStatusHolder.
            injective.appSettings = (AppUpdateController) component.appUpdateControllerProvider.get();
            injective.userSession = (UpdateStatusHolder) singletonComponent.updateStatusHolderProvider.get();
            injective.analyticsTracker = (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get();
            injective.deepLinkManager = (DeepLinkManager) singletonComponent.deepLinkManagerProvider.get();
        }
    }
}
