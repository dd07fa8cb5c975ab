/*
 * Reports whether the app is debuggable and returns that flag from both overrides.
 */
package app.config

import android.content.Context
import android.content.pm.ApplicationInfo
import r0.i
import x0.e

class DebugAwareConfig(
    @JvmField val debuggable: Boolean
) : e {

    /**
     * The infix and binds tighter than !=, so this tests only the FLAG_DEBUGGABLE bit.
     */
    public constructor(context: Context) : this(
        debuggable = 0 != context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
    )

    override fun allowHardwareWorkerThread(): Boolean {
        return debuggable
    }

    override fun c(context: i): Boolean {
        return debuggable
    }
}
