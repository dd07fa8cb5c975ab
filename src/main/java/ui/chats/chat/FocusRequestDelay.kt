/*
 * Both helpers wait a fixed time, 100 ms or 300 ms, and then ask the given requester for focus.
 */
package ui.chats.chat

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

private suspend fun requestFocusAfter100Millis(focusRequester: FocusRequester) {
    delay(100)
    focusRequester.requestFocus()
}

private suspend fun requestFocusAfter300Millis(focusRequester: FocusRequester) {
    delay(300)
    focusRequester.requestFocus()
}
