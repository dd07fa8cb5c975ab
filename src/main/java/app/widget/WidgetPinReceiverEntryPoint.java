/*
 * Empty Hilt entry point in the singleton component; HiltPinReceiver looks it up, then casts the
 * component to reach the tracker provider.
 */
package app.widget;

import com.lanrilio.widget.WidgetPinReceiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({SingletonComponent.class})
@OriginatingElement(
   topLevelClass = WidgetPinReceiver.class
)
public interface WidgetPinReceiverEntryPoint {
}
