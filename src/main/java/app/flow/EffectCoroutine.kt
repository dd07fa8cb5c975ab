/*
 * invoke casts the untyped model, event and handler according to caseId. For case 0 they must be a
 * SafeRunner, an optional error callback that returns whether it handled the error, and the block
 * to run. For other cases they must be an MviViewModel, a ModificationScope and a NavEvent. A
 * mismatched value throws ClassCastException.
 */
package app.flow

import app.mvi.ModificationScope
import app.mvi.NavEvent
import com.lanrilio.core.mvi.MviViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 按 caseId 执行的协程体：0 在 SafeRunner 中安全执行，其余向 MviViewModel 投递 UI 效果
 */
class EffectCoroutine(
    private val caseId: Int,
    open val flow: Boolean,
    open val model: Any,
    open val event: Any?,
    private val handler: Any?
) {
    suspend operator fun invoke() {
        when (caseId) {
            0 -> {
                val safeRunner = model as SafeRunner
                val onError = event as (suspend (Throwable) -> Boolean)?
                val block = handler as (suspend CoroutineScope.() -> Unit)
                
                // When flow is true, loadingState receives true before the block and false after
                // it, even if the block fails.
                safeRunner.execute(
                    onLoadingChange = if (flow) safeRunner.loadingState::emit else null,
                    onError = onError,
                    block = block
                )
            }
            else -> {
                val mviModel = model as MviViewModel
                mviModel.postUiEffectAsync(event as ModificationScope, handler as NavEvent, flow)
            }
        }
    }
}
