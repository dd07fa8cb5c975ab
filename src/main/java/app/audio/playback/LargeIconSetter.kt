/*
 * Wraps a NotificationCompat.Builder as a one-argument function reference. Invoking it casts the
 * receiver to that builder and sets the bitmap, which may be null, as the large icon.
 */
package app.audio.playback

import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import kotlin.jvm.internal.AdaptedFunctionReference

class LargeIconSetter(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function1<Bitmap?, Any?> {
    override fun invoke(bitmap: Bitmap?): Any? =
        (receiver as NotificationCompat.Builder).setLargeIcon(bitmap)
}
