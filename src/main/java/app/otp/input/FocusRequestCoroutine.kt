/*
 * Wraps a focus request as a suspending lambda so a launched coroutine can move focus to
 * focusRequester; neither kind nor scope is read.
 */
package app.otp.input

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

class FocusRequestCoroutine(val focusRequester: FocusRequester, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        focusRequester.requestFocus()
    }
}
