/*
 * Handles flow values for MainViewModel, branching on the kind fixed at construction. Kind 0
 * treats each value as a logout signal, and any other kind treats it as a NavControllerCallback.
 * Both branches check that the coroutine is still active before acting, and both publish their
 * result through emitAfterFirstSubscriber on a view-model flow.
 */
package app.navigation4

import androidx.core.content.pm.ShortcutManagerCompat
import app.navigation.CommunityFeatureState
import app.navigation3.NavControllerCallback
import app.util.emitAfterFirstSubscriber
import com.lanrilio.ui.main.MainViewModel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

class MainViewModelCollector(private val viewModel: MainViewModel, private val kind: Int): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Logout request: clear session data and shortcuts, then report completion
            0 -> {
                // ensureActive throws CancellationException if the collecting coroutine was
                // cancelled, so a cancelled collection clears nothing.
                kotlinx.coroutines.currentCoroutineContext().ensureActive()
                // A value that is not Unit throws ClassCastException here, before any data or
                // shortcuts are removed.
                val unit = value as Unit
                viewModel.logoutUtils.clearAll()
                ShortcutManagerCompat.removeAllDynamicShortcuts(viewModel.shortcutsManager.context)
                viewModel._onLogoutCompleted.emitAfterFirstSubscriber(Unit)
            }
            // Navigation callback: forward it as a main effect and drop the replayed deep link
            else -> {
                kotlinx.coroutines.currentCoroutineContext().ensureActive()
                // A value of another type throws ClassCastException before any effect is emitted.
                val callback = value as NavControllerCallback
                viewModel._mainEffect.emitAfterFirstSubscriber(
                    NavigationEffect(callback)
                )
                (viewModel.deepLinkManager as CommunityFeatureState).deepLinks.resetReplayCache()
            }
        }
    }
}
