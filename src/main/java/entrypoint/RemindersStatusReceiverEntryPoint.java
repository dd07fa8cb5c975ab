/*
 * Empty Hilt entry point installed in the singleton component and tied to RemindersStatusReceiver.
 * It gives the generated component a hook for that receiver.
 */
package entrypoint;

import com.lanrilio.notification.receiver.RemindersStatusReceiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = RemindersStatusReceiver.class)
@GeneratedEntryPoint
public interface RemindersStatusReceiverEntryPoint {
}
