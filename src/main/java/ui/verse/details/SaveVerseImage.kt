/*
 * Saves the verse's graphics layer as a bitmap to the gallery, requesting storage permission first
 * only on Android 9 and below. savedState is true while the bitmap is captured and written, and
 * the saved message appears only when saveToGallery reports success.
 */
package ui.verse.details

import android.content.Context
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import com.lanrilio.R
import app.shape.ButtonLabel
import com.lanrilio.app.util.PermissionState
import feedback.FeedbackStore

internal class SaveVerseImage(
    private val storagePermission: PermissionState,
    private val graphicsLayer: GraphicsLayer,
    private val context: Context,
    private val savedState: MutableState<Boolean>,
) {
    suspend fun save() {
        // The storage permission is only requested up to Android 9.
        val hasPermission = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            storagePermission.request()
        } else true
        // A refused permission ends the save with no state change and no message.
        if (!hasPermission) return

        savedState.value = true
        val bitmap = graphicsLayer.toImageBitmap().asAndroidBitmap()
        val result = bitmap.saveToGallery(context)
        if (result.isSuccess) {
            FeedbackStore.showInfo(ButtonLabel(R.string.verse_saved_popup))
        }
        savedState.value = false
    }
}
