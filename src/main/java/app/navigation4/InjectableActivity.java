/*
 * Base activity that connects MainActivity to Hilt. The constructor registers
 * ActivityContextListener, which injects fields once a context exists. componentManager builds one
 * ActivityComponentManager on first use, which generatedComponent and onCreate then share.
 * onCreate keeps the manager's SavedStateHandleHolder and onDestroy clears it. The constructor
 * casts this to MainActivity, so any other subclass throws ClassCastException when built.
 */
package app.navigation4;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.flow.BaseIntentActivity;
import com.lanrilio.ui.main.MainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class InjectableActivity extends BaseIntentActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder savedStateHandle;
    /**
     * Volatile, so a thread that reads it outside the lock sees a fully built manager.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    /**
     * Read and set by ActivityContextListener so injection happens once per instance.
     */
    public boolean injectionDone = false;

    public InjectableActivity() {
        addOnContextAvailableListener(new ActivityContextListener((MainActivity) this));
    }

    @Override  // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override  // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the default factory so that view models are created
        // through the component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager with double-checked locking
    @Override
    public final ActivityComponentManager componentManager() {
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                // The second null check stops two threads that both saw null from each building
                // their own manager.
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; the holder is kept in a field so onDestroy can clear it.
        SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        this.savedStateHandle = savedStateHandleHolder;
        // An invalid holder is given the default view-model creation extras.
        if (savedStateHandleHolder.isInvalid()) {
            this.savedStateHandle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandle;
        // Null when onCreate never reached the assignment, so there is nothing to clear.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
