package testutil

import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.util.DisplayMetrics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLegacyBitmap

/**
 * Robolectric's legacy bitmaps lack the display-and-colour-space form of createBitmap that Compose uses
 * for its drawing caches (vector icons), so drawing a Compose screen by hand fails; this one hands it to
 * the colour-space form they have. For tests that draw a screen (@Config(shadows = [ShadowDisplayBitmap::class])).
 */
@Implements(Bitmap::class)
class ShadowDisplayBitmap : ShadowLegacyBitmap() {
    companion object {
        @JvmStatic
        @Implementation
        fun createBitmap(display: DisplayMetrics?, width: Int, height: Int, config: Bitmap.Config, hasAlpha: Boolean, colorSpace: ColorSpace): Bitmap =
            Bitmap.createBitmap(width, height, config, hasAlpha, colorSpace)
    }
}
