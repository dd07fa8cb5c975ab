/*
 * A selection handler that plays a VIRTUAL_KEY haptic tick and then writes the selection into
 * shared Compose state, so that readers of that state recompose.
 */
package app.payment

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.MutableState
import app.navigation4.BottomTab

class SelectionHapticHandler(private val view: View,private val state: MutableState<Any?>,  private val type: Int) : (Any?) -> Unit {
    override fun invoke(selectedTab: Any?) {
        // Types 0 and 1 expect a product id String, and every other type expects a BottomTab. A
        // wrong argument throws ClassCastException before any haptic feedback plays.
        when(type) {
            0 -> {
                val productId = selectedTab as String
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                state.value = productId
            }
            1 -> {
                val productId = selectedTab as String
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                state.value = productId
            }
            else -> {
                val tab = selectedTab as BottomTab
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                state.value = tab
            }
        }
    }
}
