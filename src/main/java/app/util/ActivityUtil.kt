package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.provider.Settings

object ActivityUtil {
    /** The activity behind [context], unwrapping context wrappers. */
    @JvmStatic
    fun findActivity(context: Context): Activity {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        throw IllegalStateException("No activity in this context")
    }

    /** The device's ANDROID_ID, sent as the X-Device-Id header. */
    @JvmStatic
    fun deviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"
}
