package device

import android.content.Context
import android.provider.Settings

/** This device's Android ID (64-bit, hexadecimal) as a number; 0 where the system gives none. */
fun getDeviceId(context: Context): Long =
    java.lang.Long.parseUnsignedLong(
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "0", 16
    )
