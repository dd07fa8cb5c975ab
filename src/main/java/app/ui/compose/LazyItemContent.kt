package app.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import android.support.v4.media.session.g
import android.view.View

import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import app.flow2.TextStyleMapper
import app.functions.ComposableFunction4
import label.LabelItem
import app.text.LockedScaleTextKt
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import modifiers.BorderModifiers

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * Content of a lazy list item; [i] selects between the label card (0) and the full-width text row.
 */
class LazyItemContent(
    val items: List<*>,
    val view: View,
    val onSelect: Function1<*, *>,
    val i: Int,
) : ComposableFunction4 {
    /**
     * Arguments arrive untyped: o is the LazyItemScope, o1 the item index, o2 the Composer and o3
     * the change bits. Any i other than 0 renders the text row.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        when (i) {
            0 -> {
                val lazyItemScope = o as LazyItemScope
                val index = (o1 as Number).toInt()
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                var index2: Int
                // A zero in bits 1-2 means the caller did not say whether the scope changed, so
                // ask the composer: 4 means changed, 2 means unchanged.
                if ((changed and 6) == 0) {
                    index2 = changed or (if (composer.changed(lazyItemScope)) 4 else 2)
                } else {
                    index2 = changed
                }
                // Bits 4-5 do the same for the index: 32 means changed, 16 means unchanged.
                if ((changed and 0x30) == 0) {
                    index2 = index2 or (if (composer.changed(index)) 32 else 16)
                }
                // Work is skipped only when the masked bits equal 146. For example, with changed =
                // 0 and both arguments unchanged, index2 = 2 | 16 = 18, and 18 and 0x93 = 18, so
                // the body still runs.
                if (composer.shouldExecute((index2 and 0x93) != 146, index2 and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            802480018,
                            index2,
                            -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                        )
                    }
                    // This throws if index is out of range or the element is not a LabelItem.
                    val item = items[index] as LabelItem
                    composer.startReplaceGroup(1352121295)
                    val label = StringResources_androidKt.stringResource(item.labelRes, composer, 0)
                        .replace("\n", " ")
                    val companion = Modifier
                    // The card has a fixed size of 173 x 87 dp.
                    val modifier = companion.width(Dp(173f)).height(Dp(87f))
                    val theme = MaterialTheme
                    val colorsLocal: ProvidableCompositionLocal<*> = LocalExtendedColors
                    // This throws when no ExtendedColors is provided above this item in the
                    // composition.
                    val colors = composer.consume(colorsLocal) as? ExtendedColors
                        ?: throw IllegalStateException(
                            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                        )
                    val strokeColor = colors.strokePrimary
                    val cornerRadius = 12f
                    val shape: RoundedCornerShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp(cornerRadius))
                    val modifier1 = BorderKt.border_xT4_qwU(modifier, Dp(1f), strokeColor, shape).clip(RoundedCornerShape(cornerRadius.dp))
                    // Uses `or`, not `||`, so all three changed() calls always run; each one reads
                    // and records its own slot, and skipping one would misalign the later slots.
                    val invalid = composer.changedInstance(view) or composer.changed(onSelect) or composer.changed(label)
                    var onClick = composer.rememberedValue()
                    // Composer.Empty marks a first composition with nothing remembered yet.
                    // Otherwise the handler is rebuilt only when view, onSelect or label changes.
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ItemClickHandler(view, onSelect, label, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    val modifier2 = ClickableKt.`clickable_oSLSa3U$default`(
                        modifier1, false, null, null, null, onClick as Function0<*>, 15, null
                    )
                    val verticalPadding = Dp(8f)
                    // Padding is 12 dp across and 8 dp down, which leaves 149 x 71 dp for the text
                    // inside the 173 x 87 card. It comes after clickable, so taps on the padding
                    // still count.
                    val modifier3 = modifier2.padding(horizontal = Dp(cornerRadius), vertical = verticalPadding)
                    val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier4 = ComposedModifierKt.materializeModifier(composer, modifier3)
                    val companion1 = ComposeUiNode.Companion
                    val constructor = companion1.Constructor
                    // With no applier there is nowhere to attach a node, and invalidApplier
                    // throws.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // startReusableNode must be paired with endNode below. A node is created on
                    // insertion and reused on recomposition.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater.constructor_impl(composer)
                    // The measure policy and composition locals must be written before the
                    // modifier below, on the same node.
                    g.z(companion1, composer1, policy, composer1, currentCompositionLocalMap)
                    Updater.set_impl_2(composer1, modifier4, g.v(companion1, composer1, hashCode, composer1))
                    val boxScope = BoxScopeInstance
                    val modifier5 = companion.fillMaxWidth()
                    val typography = composer.consume(LocalExtendedTypography) as? ExtendedTypography
                        ?: throw IllegalStateException(
                            "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                        )
                    val style: TextStyle = TextStyleMapper.map(typography.bodyMedium)
                    val textColors = composer.consume(colorsLocal) as? ExtendedColors
                        ?: throw IllegalStateException(
                            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                        )
                    LockedScaleTextKt.LockedScaleText(
                        label, modifier5, 1.1f, style, textColors.foregroundPrimary, 0L, 0L,
                        TextAlign.Start, 0L, 0, false, 3, 0,
                        composer, 432, 196608, 227296
                    )
                    // This closes the node opened by startReusableNode, and the next line closes
                    // the group from startReplaceGroup. The order must stay the reverse of the
                    // opening order.
                    composer.endNode()
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When nothing changed, the output of the previous composition is kept as is.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val lazyItemScope = o as LazyItemScope
                val index = (o1 as Number).toInt()
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                var index2: Int
                if ((changed and 6) == 0) {
                    index2 = changed or (if (composer.changed(lazyItemScope)) 4 else 2)
                } else {
                    index2 = changed
                }
                if ((changed and 0x30) == 0) {
                    index2 = index2 or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((index2 and 0x93) != 146, index2 and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            802480018,
                            index2,
                            -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                        )
                    }
                    // In this branch the list holds string resource ids, not LabelItem values.
                    val labelRes = (items[index] as Number).toInt()
                    composer.startReplaceGroup(-1133478474)
                    // Unlike the card, newlines in the text are kept.
                    val stringResource = StringResources_androidKt.stringResource(labelRes, composer, 0)
                    val companion = Modifier
                    val horizontalPadding = 16f
                    // The 16 dp horizontal padding comes before fillMaxWidth, so the row fills the
                    // width between 16 dp margins on each side.
                    val modifier = companion.padding(horizontal = Dp(horizontalPadding)).fillMaxWidth()
                    val theme = MaterialTheme
                    val colorsLocal: ProvidableCompositionLocal<*> = LocalExtendedColors
                    val colors = composer.consume(colorsLocal) as? ExtendedColors
                        ?: throw IllegalStateException(
                            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                        )
                    val backgroundColor = colors.backgroundBrand
                    val cornerRadius = 12f
                    // The row gets a rounded 12 dp background in backgroundBrand instead of the
                    // card's 1 dp stroke.
                    val modifier1 = BorderModifiers.roundedBackground(cornerRadius, modifier, backgroundColor).clip(RoundedCornerShape(cornerRadius.dp))
                    // As in the card branch, `or` keeps all three changed() calls running.
                    val invalid = composer.changedInstance(view) or composer.changed(onSelect) or composer.changed(stringResource)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ItemClickHandler(view, onSelect, stringResource, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    // Inner padding of 16 dp on all sides is applied after clickable, so the whole
                    // padded area responds to taps.
                    val modifier2 = ClickableKt.`clickable_oSLSa3U$default`(
                            modifier1, false, null, null, null, onClick as Function0<*>, 15, null
                        ).padding(Dp(horizontalPadding))
                    // The text is pinned to the top start here, while the card centres it.
                    val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier3 = ComposedModifierKt.materializeModifier(composer, modifier2)
                    val companion1 = ComposeUiNode.Companion
                    val constructor = companion1.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater.constructor_impl(composer)
                    g.z(companion1, composer1, policy, composer1, currentCompositionLocalMap)
                    Updater.set_impl_2(composer1, modifier3, g.v(companion1, composer1, hashCode, composer1))
                    val boxScope = BoxScopeInstance
                    val modifier4 = companion.fillMaxWidth()
                    val typography = composer.consume(LocalExtendedTypography) as? ExtendedTypography
                        ?: throw IllegalStateException(
                            "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                        )
                    val style: TextStyle = TextStyleMapper.map(typography.bodyMedium)
                    val textColors = composer.consume(colorsLocal) as? ExtendedColors
                        ?: throw IllegalStateException(
                            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                        )
                    TextKt.Text_Nvy7gAk(
                        stringResource, modifier4, textColors.foregroundPrimary, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 48, 0, 131064
                    )
                    // Closes the node and then the group, in reverse of the order they were
                    // opened, as in the card branch.
                    composer.endNode()
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
