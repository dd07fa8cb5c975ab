/*
 * Carries three captured values and forwards each single-argument call, together with those
 * values, to one of four helpers chosen by caseIndex. The argument types span multi-selection
 * layout, mouse selection pointer changes and two context menu scopes. The class only casts and
 * routes, and keeps no state beyond the captured references.
 */
package androidx.compose.foundation.text.selection

import android.content.Context
import androidx.collection.MutableLongObjectMap
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Single-argument callback with three captured values; [caseIndex] picks the body.
class SelectionTripleLambda(val first: Any, val second: Any, val third: Any, val caseIndex: Int) : (Any?) -> Any? {

    /**
     * The captures are fixed at construction and reused on every call, so each case-1 call
     * receives the same BooleanRef instance. Values outside 0 to 2 reach the text context menu
     * body.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> MultiSelectionLayout.a(first as MultiSelectionLayout, second as MutableLongObjectMap<SelectableInfo>, third as Selection?, p1 as SelectableInfo)
        1 -> c(first as MouseSelectionObserver, second as SelectionAdjustment, third as Ref.BooleanRef, p1 as PointerInputChange)
        2 -> g(first as State<Boolean>, second as TextFieldSelectionManager, third as ContextMenuState, p1 as ContextMenuScope)
        else -> i(first as TextFieldSelectionManager, second as CoroutineScope, third as Context, p1 as TextContextMenuBuilderScope)
    }
}
