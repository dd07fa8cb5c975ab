/*
 * Runs one of two suspend paths, chosen by the constructor used. Loading starts four fetches on
 * the view model's scope, awaits them and folds their lists into one reduce call. The response
 * path may drop a response through the filter. Otherwise the handler either gets a split copy in a
 * launched coroutine or runs to completion before the response is passed on.
 */
package app.ui.badge

import com.lanrilio.ui.explore.ExploreViewModel
import com.google.android.gms.internal.play_billing.s1_2
import app.coroutines.MultiCaseCoroutine
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.slf4j.MDCContext
import kotlinx.coroutines.withContext
import app.mvi.ModificationScope

/**
 * Case 0 loads the Explore content with four parallel fetches and reduces the results into the state.
 * Case 1 passes a received response on and hands a copy of it to an observer.
 */
class ExploreLoadSuspendLambda private constructor(
    val caseId: Int,
    val target: Any?,
    val filter: Function1<Any?, Boolean>?,
    val pluginBuilder: mj.b?,
) : suspend (Any?, Any?) -> Any? {

    constructor(viewModel: ExploreViewModel) : this(0, viewModel, null, null)

    /**
     * Selects caseId 1 and requires a non-null mj.b, which the !! in observeResponse relies on;
     * target holds the handler.
     */
    constructor(
        filter: Function1<Any?, Boolean>?,
        pluginBuilder: mj.b,
        responseHandler: Function2<Any?, Any?, Any?>,
    ) : this(1, responseHandler, filter, pluginBuilder)

    override suspend fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseId) {
            0 -> loadExplore(p1 as ModificationScope)
            else -> observeResponse(p1 as qj.a_2, p2 as uj.b)
        }
    }

    private suspend fun loadExplore(`$this$modify`: ModificationScope): Any? {
        val viewModel = target as ExploreViewModel
        val cyveVexDeferred = viewModel.scope.async(block = PrefetchSuspendLambda(viewModel, 1))
        val userVersesDeferred = viewModel.scope.async(block = PrefetchSuspendLambda(viewModel, 2))
        val articlesDeferred = viewModel.scope.async(block = PrefetchSuspendLambda(viewModel, 0))
        val favoritesDeferred = viewModel.scope.async(
            block = MultiCaseCoroutine(`$this$modify`, viewModel, null, 19) as suspend CoroutineScope.() -> Any?,
        )
        // Awaits in a fixed order; if any job fails, await rethrows and reduce is not reached.
        // Each result must be a List, or the cast throws.
        val bibleStories = cyveVexDeferred.await() as List<*>
        val userVerses = userVersesDeferred.await() as List<*>
        val articles = articlesDeferred.await() as List<*>
        val favorites = favoritesDeferred.await() as List<*>
        // The argument order here (userVerses, articles, bibleStories, favorites) differs from the
        // await order, so keep it when editing.
        `$this$modify`.reduce(
            androidx.compose.foundation.lazy.layout.j(12, userVerses, articles, bibleStories, favorites),
        )
        return Unit
    }

    private suspend fun observeResponse(context: qj.a_2, response: uj.b): Any? {
        val responseHandler = target as Function2<*, *, *>
        val filter = this.filter
        // A rejected response returns here without reaching context.a.d, so this code forwards
        // nothing for it.
        if (filter != null && !filter.invoke(response.i())) {
            return Unit
        }
        if (!lj.s.b(response)) {
            // One copy of the body goes on down the pipeline, the other to the observer.
            val split = so.j.R(response.b(), response)
            val loggingContent = split.first as io.ktor.utils.io.t
            val responseContent = split.second as io.ktor.utils.io.t
            val newResponse = s1_2.s(response.i(), pj.o(responseContent, 1)).d()
            val sideResponse = s1_2.s(response.i(), pj.o(loggingContent, 1)).d()
            val client = pluginBuilder!!.a
            // Carries the caller's MDC logging context, if present, into the handler's coroutine.
            val observerContext = coroutineContext[MDCContext] ?: EmptyCoroutineContext
            // launch does not wait, so the new response is forwarded while the handler may still
            // be running.
            client.launch(
                observerContext,
                block = qj.e(responseHandler, sideResponse, null, 1) as suspend CoroutineScope.() -> Unit,
            )
            context.a.d(newResponse)
            return Unit
        }
        val observerContext = coroutineContext[MDCContext] ?: EmptyCoroutineContext
        // withContext suspends until the handler returns, so in this branch the response is
        // forwarded only after the handler completes.
        withContext(
            observerContext,
            qj.e(responseHandler, response, null, 0) as suspend CoroutineScope.() -> Any?,
        )
        context.a.d(response)
        return Unit
    }
}
