/*
 * Empty Hilt entry point installed in the singleton component and tied to AlarmReceiver. It gives
 * the generated component a hook for that receiver.
 */
package entrypoint;

import com.lanrilio.notification.receiver.AlarmReceiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = AlarmReceiver.class)
@GeneratedEntryPoint
public interface AlarmReceiverEntryPoint {
}
