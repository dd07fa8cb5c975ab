/*
 * Reacts to each Unit a flow emits by relaunching the main activity with deep links skipped, then
 * closing the current activity and those beneath it that share its affinity. Id 0 first checks the
 * coroutine is still active, logs the logout and cancels widget sync. Any other id only relaunches
 * and closes.
 */
package app.navigation4;

import android.app.Activity;
import android.content.Context;

import app.util.ActivityUtil;
import app.widget.WidgetSyncCanceller;

import kotlin.Unit;

import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.FlowCollector;

import timber.log.Timber;

public final class AuthStateCollector implements FlowCollector {
    public final int lambdaId;
    public final Context context;

    public AuthStateCollector(Context context, int i) {
        this.lambdaId = i;
        this.context = context;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.lambdaId) {
            case 0:
                // Throws if the collecting job was cancelled, so a cancelled collector neither
                // logs nor navigates.
                JobKt.ensureActive(continuation.getContext());
                Unit unit = (Unit) obj;
                Timber.Forest.i("User logged out. Navigating to the auth screen");
                WidgetSyncCanceller.INSTANCE.cancelWidgetSync(this.context);
                // The relaunch is requested while the context's activity is still alive, before
                // finishAffinity closes it.
                this.context.startActivity(MainActivityIntents.skipDeeplinkIntent(this.context));
                // The hosting activity is looked up from the context so finishAffinity can close
                // it and the activities below it with the same affinity.
                Activity activity = ActivityUtil.findActivity(this.context);
                activity.finishAffinity();
                return Unit.INSTANCE;
            default:
                // Same relaunch as id 0, but without the active check, logging or widget-sync
                // cancel.
                Unit unit2 = (Unit) obj;
                this.context.startActivity(MainActivityIntents.skipDeeplinkIntent(this.context));
                Activity activity2 = ActivityUtil.findActivity(this.context);
                activity2.finishAffinity();
                return Unit.INSTANCE;
        }
    }
}
