/*
 * Marker entry point installed in the singleton component for the application class DuomoApp; it
 * declares no methods and AbstractSingletonComponent implements it.
 */
package app.core2;

import com.lanrilio.DuomoApp;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({SingletonComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = DuomoApp.class)
public interface DuomoAppEntryPoint {
}
