/*
 * Runs suspend blocks with loading callbacks and optional error handling, and reports failures.
 * execute calls onLoadingChange with true before the block and false after it, and rethrows
 * cancellation. It rethrows any exception that onError does not handle and reports one that it
 * does. handleError reports a throwable, then launches a MultiCaseCoroutine with this runner in a
 * private scope whose SupervisorJob keeps one failed child from cancelling the others.
 */
package app.flow

import app.crash.GlobalErrorHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.coroutines.MultiCaseCoroutine
import app.result.ResultFailure
import app.result.ExceptionResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 安全执行器
 * @param dispatcher 协程调度器
 */
class SafeRunner(dispatcher: CoroutineDispatcher) {
    // 协程作用域，附带统一的异常处理器
    private val scope = CoroutineScope(
        dispatcher +
                SupervisorJob() +
                FlowExceptionHandler(CoroutineExceptionHandler,this)
    )
    // 以下状态流均在首次访问时创建
    internal val loadingState by lazy { MutableStateFlow(false) }
    internal val dataState by lazy { MutableStateFlow<Any?>(null) }
    internal val errorState by lazy { MutableStateFlow(false) }

    val eventState by lazy { MutableStateFlow<Any?>(null) }
    
    /**
     * 执行安全数据流
     * @param onLoadingChange 加载状态回调（可选）
     * @param onError 异常处理回调，返回是否已处理异常
     * @param block 执行块，在协程作用域内执行
     * @throws CancellationException 如果协程被取消，抛出异常
     * @throws Exception 如果未处理任何异常，重新抛出
     * */
    internal suspend fun execute(
        onLoadingChange: (suspend (Boolean) -> Unit)?,
        onError: (suspend (Throwable) -> Boolean)?,
        block: suspend CoroutineScope.() -> Unit
    ){
        // 通知加载状态为true
        onLoadingChange?.invoke(true)
        try {
            // coroutineScope waits for every child launched inside block and rethrows a child's
            // failure here, so it reaches the catches below.
            coroutineScope{ block() }
        } catch (e: CancellationException) {
            // Caught before the general Exception clause, so onError never sees cancellation and
            // the caller's cancellation keeps propagating.
            throw e
        }catch (e: Exception) {
            // 捕获异常，调用onError处理异常
            val handled = onError?.invoke(e) ?: false
            // 如果异常未处理，重新抛出异常
            if (!handled) throw e else report(GlobalErrorHandler.toResultFailure(e))
        } finally {
            // Runs after success, a rethrow and cancellation alike, so once the try is entered the
            // loading flag set to true is cleared.
            onLoadingChange?.invoke(false)
        }
    }

    /** 异常监测上报 */
    private fun report(error: ResultFailure) {
        // When GlobalErrorHandler.handler is null, an ExceptionResult goes unrecorded.
        when (error) {
            is ExceptionResult -> GlobalErrorHandler.handler?.invoke(error.cause)
            else -> FirebaseCrashlytics.getInstance().recordException(error.cause)
        }
    }

    /** 处理异常：上报后在作用域中继续分发 */
    fun handleError(throwable: Throwable) {
        val error = GlobalErrorHandler.toResultFailure(throwable)
        report(error)
        scope.launch {
            MultiCaseCoroutine(this@SafeRunner,error).invoke(this)
        }
    }
}
