/*
 * Supplies coroutine dispatchers to a dependency container: each instance looks up one qualified
 * Executor by its kind and wraps it. The companion holds one shared instance per kind.
 */
package app.support2

import app.callbacks.ComponentFactory
import app.callbacks.Dependency
import kotlinx.coroutines.asCoroutineDispatcher
import mg.CacheRequest
import java.util.concurrent.Executor
import zf.BackgroundExecutor
import zf.BlockingExecutor
import zf.LightweightExecutor
import zf.UiExecutor

class ExecutorFactory(@JvmField val kind: Int) : ComponentFactory {

    companion object {
        @JvmField val FACTORY_ZERO = ExecutorFactory(0)

        @JvmField val FACTORY_ONE = ExecutorFactory(1)

        @JvmField val FACTORY_TWO = ExecutorFactory(2)

        @JvmField val FACTORY_THREE = ExecutorFactory(3)

        @JvmField val FACTORY_FOUR = ExecutorFactory(4)
    }

    override fun create(dependencies: CacheRequest): Any? =
        when (kind) {
            1 -> (dependencies.get(Dependency(BlockingExecutor::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            2 -> (dependencies.get(Dependency(LightweightExecutor::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            3 -> (dependencies.get(Dependency(BackgroundExecutor::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            else -> (dependencies.get(Dependency(UiExecutor::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        }
}
