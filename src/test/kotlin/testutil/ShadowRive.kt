package testutil

import android.content.Context
import app.rive.runtime.kotlin.core.RendererType
import app.rive.runtime.kotlin.core.Rive
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for Rive's native runtime under Robolectric: the host JVM cannot load librive-android.so
 * (an Android ABI library), so Rive.init loads nothing and the animations fall back to their
 * preview images (SafeRiveAnimation). src/test/resources/robolectric.properties registers it for every test.
 */
@Implements(Rive::class)
class ShadowRive {
    @Implementation
    fun init(context: Context, defaultRenderer: RendererType) = Unit
}
