/*
 * Sets two Compose flags from Coil painter states. Kind 0 expects Loading and turns loading on;
 * any other kind expects Success and turns both flags off. A state of any other type throws
 * ClassCastException.
 */
package app.image

import androidx.compose.runtime.MutableState
import coil3.compose.AsyncImagePainter

class PainterStateListener(
    val loading: MutableState<Boolean>,
    val failed: MutableState<Boolean>,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        when (kind) {
            0 -> {
                state as AsyncImagePainter.State.Loading
                loading.value = true
                failed.value = false
            }
            else -> {
                state as AsyncImagePainter.State.Success
                loading.value = false
                failed.value = false
            }
        }
    }
}
