/*
 * Base for the playback MediaSessionService that wires its dependencies before the session service
 * starts. A ServiceComponentManager is built lazily and shared through componentManager(), and
 * onCreate fills the subclass's callback and notification provider once, then hands over to
 * MediaSessionService.onCreate.
 */
package app.audio.playback;

import androidx.media3.session.MediaSessionService;

import com.lanrilio.audio.PlaybackMediaService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableMediaService extends MediaSessionService implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked creation below publishes a fully built manager to other
     * threads; lock guards the slow path so at most one manager is made.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public final ServiceComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // android.app.Service
    public void onCreate() {
        // The injected flag stops a repeated onCreate on the same object from replacing the
        // callback and provider.
        if (!this.injected) {
            this.injected = true;
            PlaybackServiceComponent playbackServiceComponent = (PlaybackServiceComponent) generatedComponent();
            // The cast assumes this instance is a PlaybackMediaService; any other subclass throws
            // ClassCastException here.
            PlaybackMediaService playbackMediaService = (PlaybackMediaService) UnsafeCasts.unsafeCast(this);
            playbackMediaService.audioSessionCallback = new MediaLibraryCallback();
            playbackMediaService.audioNotificationProvider = new MediaNotificationProvider(getApplicationContext());
        }
        // Super runs last so both fields are already set when MediaSessionService.onCreate
        // executes.
        super.onCreate();
    }
}
