/*
 * Handles a download click for one verse. It first reports the click through onClick, then
 * launches a coroutine on scope. Inside it either requests storage permission or saves the bitmap
 * captured from renderableLayer and marks isActionCompleted.
 */
package ui.verse.details

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.layer.GraphicsLayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.content.model.Verse
import permissions.PermissionState

class CopyActionLambda(
    private val onClick: (VerseDetailsAction) -> Unit,
    private val verse: Verse,
    private val scope: CoroutineScope,
    private val repository: PermissionState,
    private val renderableLayer: GraphicsLayer,
    private val context: Context,
    private val isActionCompleted: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        onClick(OnDownloadClicked(verse))
        scope.launch {
            // Without permission only the request runs and isActionCompleted stays false, so
            // saving takes another invocation.
            if (repository.hasStoragePermission().not()) {
                repository.requestStoragePermission()
            } else
                repository.saveImageToGallery(
                    imageBitmap = renderableLayer.toImageBitmap(),
                    context = context
                ).run {
                    // This is set once saveImageToGallery returns, whatever it returned, because
                    // run ignores its receiver value.
                    isActionCompleted.value = true
                }
        }
    }
}
