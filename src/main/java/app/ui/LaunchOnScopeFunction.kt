/*
 * Each call launches a new EffectCoroutine on the stored scope with the permission state, callback
 * and context, and returns without waiting for it.
 */
package app.ui

import android.content.Context
import app.effects.EffectCoroutine
import app.permissions.PermissionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchOnScopeFunction(
    private val scope: CoroutineScope,
    private val source: PermissionState,
    private val callback: (Any?) -> Unit,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        scope.launch(
            block = EffectCoroutine(source, callback, context, null, 3)
        )
    }
}
