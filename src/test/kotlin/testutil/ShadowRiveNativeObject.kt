package testutil

import app.rive.runtime.kotlin.core.NativeObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * With [ShadowRive] and Rive's classes instrumented (`instrumentedPackages = ["app.rive.runtime.kotlin"]`),
 * Rive's native methods do nothing under Robolectric, so its objects hold no native pointer and refuse
 * to be used. This one hands out a pointer, so a RiveAnimationView is built and taken down as on a
 * device, and SafeRiveAnimation shows its preview image as it does when the file cannot load.
 */
@Implements(NativeObject::class)
class ShadowRiveNativeObject {
    @Implementation
    fun getCppPointer(): Long = 1L
}
