/*
 * Adapts one of five static helpers to a one-argument function. caseIndex, fixed at construction,
 * picks the helper, and both target and the call's argument are cast to that helper's parameter
 * types.
 */
package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import kotlin.jvm.internal.Ref

internal class h(private val target: Any?, private val caseIndex: Int) :
  Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    // Cases 0 to 3 are matched exactly. Every other caseIndex, negatives included, runs the last
    // helper.
    return when (caseIndex) {
      0 -> LazyLayoutItemContentFactory.CachedItemContent.b(
        target as LazyLayoutItemContentFactory.CachedItemContent,
        p1 as DisposableEffectScope
      )
      1 -> LazyLayoutPinnableItemKt.a(target as LazyLayoutPinnableItem, p1 as DisposableEffectScope)
      2 -> LazySaveableStateHolder.a(target as SaveableStateRegistry, p1)
      3 -> PrefetchHandleProvider.HandleAndRequestImpl.a(target as Ref.ObjectRef<*>, p1 as TraversableNode)
      else -> LazyLayoutBeyondBoundsProviderModifierNode.a(target as Placeable, p1 as Placeable.PlacementScope)
    }
  }
}
