/*
 * Implements a three-argument function that either forwards a carousel item measurement to a
 * helper or composes a column body holding a lazy list. In the list case the captured items,
 * title, slot content and state are cast back. A remembered coroutine effect is then launched,
 * keyed on the list and the title. The list content is built once per key set and handed to a
 * LazyColumn, which uses the same LazyListState that the effect receives.
 */
package androidx.compose.material3.carousel

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.m2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.effects.EffectCoroutine
import functions.ThreeArgFunction
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

// Three-argument callback: an item measurement (case 0) or a scaffold column body with a lazy list (case 1).
class CarouselContentLambda2(val index: Int, val caseIndex: Int, val items: Any, val title: Any, val content: Any, val sharedState: Any) :
    ThreeArgFunction {

    /**
     * In case 0, p1, p2 and p3 are the measure scope, the measurable and the constraints; in the
     * other case they are the column scope, the composer and the caller's int for the composable
     * call.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (caseIndex) {
        0 -> d(items as () -> Any?, title as CarouselState, index, content as CarouselItemDrawInfoImpl,
            sharedState as Shape, p1 as MeasureScope, p2 as Measurable, p3 as Constraints)
        else -> {
            val list = items as List<*>
            // This local shadows the title property from here on, so the remember and
            // LaunchedEffect keys below use the cast String.
            val title = title as String
            val slotContent = content as (Any?, Any?) -> Any?
            val state = sharedState as MutableState<*>
            // The body is a composable lambda run with the composer passed in by the caller.
            val body: @Composable ColumnScope.() -> Unit = {
                val listState = rememberLazyListState()
                val effect = remember(list, title, listState) {
                    // The effect is recreated only when the list, the title or listState changes.
                    // LaunchedEffect restarts only when the list or the title changes, because the
                    // effect itself is not one of its keys.
                    EffectCoroutine(list, listState, title, null, 20)
                }
                LaunchedEffect(list, title, effect as suspend CoroutineScope.() -> Unit)
                val listContent = remember(list, title, index, slotContent, state) {
                    // The list content is rebuilt only when the list, title, index, slot content
                    // or state changes.
                    m2_2(list, title, index, slotContent, state, 2)
                }
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(bottom = 16.dp),
                    content = listContent as LazyListScope.() -> Unit,
                )
            }
            (body as (ColumnScope, Composer, Int) -> Unit)(p1 as ColumnScope, p2 as Composer, p3 as Int)
            // Returns Unit because the function type needs a result; the UI is emitted through the
            // composer, not returned.
            Unit
        }
    }
}
