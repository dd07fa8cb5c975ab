/*
 * Hilt entry point with no members, installed in the activity component and tied to the main
 * activity through its originating element. It exposes no dependencies.
 */
package app.navigation4;

import com.lanrilio.ui.main.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = MainActivity.class)
public interface MainActivityEntryPoint {
}
