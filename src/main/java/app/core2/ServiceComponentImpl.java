/*
 * Service-level component that implements the service, media download and playback entry points
 * and keeps the singleton component it was built from. It declares no bindings of its own.
 */
package app.core2;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import app.audio.playback.PlaybackServiceComponent;

import app.download.MediaDownloadEntryPoint;

import service.ServiceEntryPoint;

public final class ServiceComponentImpl implements ServiceComponent, MediaDownloadEntryPoint, PlaybackServiceComponent, ServiceEntryPoint, GeneratedComponent {
    public final SingletonComponentImpl singletonComponentImpl;

    public ServiceComponentImpl(SingletonComponentImpl singletonComponentImpl) {
        this.singletonComponentImpl = singletonComponentImpl;
    }
}
