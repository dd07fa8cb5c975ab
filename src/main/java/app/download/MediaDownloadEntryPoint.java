/*
 * Empty Hilt entry point generated for MediaDownloadService; the InstallIn annotation attaches it
 * to ServiceComponent, so it belongs to the service-level component.
 */
package app.download;

import com.lanrilio.media.download.MediaDownloadService;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MediaDownloadService.class)
    @InstallIn({ServiceComponent.class})
    @GeneratedEntryPoint
    public interface MediaDownloadEntryPoint {
}
