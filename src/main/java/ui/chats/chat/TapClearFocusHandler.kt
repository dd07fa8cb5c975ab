/*
 * Clears focus whenever the user taps the element this pointer handler is attached to.
 */
package ui.chats.chat

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class TapClearFocusHandler(private val focusManager: FocusManager): PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // This keeps detecting taps until pointer input is cancelled.
        detectTapGestures(onTap = { focusManager.clearFocus() })
    }
}
