/*
 * Hilt entry point for PlaybackMediaService installed in ServiceComponent; it declares no methods,
 * and InjectableMediaService casts the generated component to it during onCreate.
 */
package app.audio.playback;

import com.lanrilio.audio.PlaybackMediaService;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(value = {ServiceComponent.class})
@OriginatingElement(topLevelClass = PlaybackMediaService.class)
public interface PlaybackServiceComponent {
}
