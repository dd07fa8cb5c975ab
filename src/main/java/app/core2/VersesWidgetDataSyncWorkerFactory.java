/*
 * Creates the verses widget sync worker for WorkManager. Each create call takes the context and
 * parameters that WorkManager supplies and adds the user API client fetched from the singleton
 * component at that moment.
 */
package app.core2;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.lanrilio.widget.VersesWidgetDataSyncWorker;

import api.user.UserApiClient;

public final class VersesWidgetDataSyncWorkerFactory implements WorkerAssistedFactory {
    /**
     * Holds a SwitchingProvider; its component field gives access to the singleton component's
     * providers.
     */
    public final SwitchingProvider singletonComponentImpl;

    public VersesWidgetDataSyncWorkerFactory(SwitchingProvider switchingProvider) {
        this.singletonComponentImpl = switchingProvider;
    }

    @Override
    public final ListenableWorker create(Context context, WorkerParameters workerParameters) {
        // Fetched on every call, but the provider is DoubleCheck-cached, so every worker receives
        // the same client instance.
        UserApiClient userApiClient = (UserApiClient) this.singletonComponentImpl.component.userApiClientProvider.get();
        return new VersesWidgetDataSyncWorker(context, workerParameters, userApiClient);
    }
}
