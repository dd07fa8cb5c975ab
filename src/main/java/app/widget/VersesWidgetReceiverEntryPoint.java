/*
 * Hilt entry point installed in the singleton component; it declares no methods, so
 * HiltWidgetReceiver's lookup of it injects nothing.
 */
package app.widget;

import com.lanrilio.widget.VersesWidgetReceiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({SingletonComponent.class})
@OriginatingElement(
   topLevelClass = VersesWidgetReceiver.class
)
public interface VersesWidgetReceiverEntryPoint {
}
