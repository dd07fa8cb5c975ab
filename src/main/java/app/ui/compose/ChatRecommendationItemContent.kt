/*
 * Renders one lazy-layout item per call and chooses between two layouts by the mode fixed at
 * construction: a square recommendation card for a grid cell, or one chat entry for a vertical
 * list. Each constructor stores the item list, a retry callback, the dark-theme flag and a
 * mode-specific target. invoke later receives the item scope, index, composer and change mask from
 * the lazy layout. On each call it reads the item at that index, builds a Box layout node and
 * fills it, so the list must hold an entry at every index the layout requests.
 */
package app.ui.compose

import android.support.v4.media.session.g
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.e0_2
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.w8_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import chatitems.botMessageItem
import chatitems.botProgressState
import chatitems.dateDividerItem
import chatitems.userMessageErrorState
import chatitems.userMessageItem
import app.core.base.BotMessage
import app.core.base.DateDivider
import app.core.base.LabeledItem
import app.core.base.UserMessage
import com.lanrilio.R
import functions.QuadFunction
import app.flow2.ClickableModifiers
import modifiers.LayoutModifiers
import app.content.model.LoadStatus
import app.text.LockedScaleTextMaxScale
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography

/**
 * Item content for lazy lists. Mode 0 draws a chat recommendation card in a grid,
 * mode 1 draws a chat list entry (user message, bot message or date divider).
 */
class ChatRecommendationItemContent : QuadFunction<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Set by the constructor that was used: 0 for the grid card path and 1 for the chat entry
     * path. invoke treats every value other than 0 like 1.
     */
    val mode: Int
    /**
     * Read by index on every invoke. Mode 0 casts each entry to String and mode 1 casts it to
     * LabeledItem, so an element of the wrong type fails with ClassCastException during
     * composition.
     */
    val items: List<*>
    /**
     * Holds a View in mode 0, which is handed to the card's click action, and a Function1 in mode
     * 1, which is passed as the action to message items. invoke casts it back according to mode.
     */
    val target: Any
    /**
     * Used in both modes: the card's click action receives it in mode 0, and in mode 1 only user
     * messages in the ERROR state receive it.
     */
    val onRetry: Function1<*, *>
    /**
     * Picks the dark drawable for each card background in mode 0 and is forwarded to the user
     * error state in mode 1.
     */
    val isDark: Boolean

    /**
     * Grid-card constructor. Its View parameter distinguishes it from the list constructor, whose
     * last parameter is a function.
     */
    constructor(items: List<*>, target: View, onRetry: Function1<*, *>, isDark: Boolean) {
        mode = 0
        this.items = items
        this.target = target
        this.onRetry = onRetry
        this.isDark = isDark
    }

    /**
     * Chat-list constructor. Here the callback target comes last, after isDark.
     */
    constructor(items: List<*>, onRetry: Function1<*, *>, isDark: Boolean, target: Function1<*, *>) {
        mode = 1
        this.items = items
        this.onRetry = onRetry
        this.isDark = isDark
        this.target = target
    }

    /**
     * Called by the lazy layout with the scope, index, composer and change bits boxed as Any?.
     * Arguments of any other runtime type raise ClassCastException, and the result is always Unit.
     */
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (mode) {
            0 -> {
                val scope = scopeArg as LazyGridItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val view = target as View
                // Bits already supplied in changed are kept; otherwise the composer is asked about
                // the scope and 4 or 2 is merged in. Example: changed 0 with an unchanged scope
                // gives 2, and an unchanged index then adds 16, giving dirty 18.
                var dirty = if ((changed and 6) == 0) {
                    changed or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (!composer.changed(index)) 16 else 32)
                }
                // Worked value: dirty 18 and 0x93 is 18, which is not 146, so the first argument
                // is true. Only when those masked bits equal exactly 146 is it false, which lets
                // the composer skip to the group end.
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1942245546, dirty, -1,
                            "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:576)"
                        )
                    }
                    // The index also drives the layout: its parity sets the padding side and its
                    // value modulo 4 sets the background color.
                    val item = items[index] as String
                    composer.startReplaceGroup(2012759554)
                    // Even indexes get 16dp on the start edge and odd indexes get 16dp on the end
                    // edge, so neighbouring cells take the margin on opposite sides. Example:
                    // index 3 gets start 0dp and end 16dp.
                    val startEndPadding = if (index % 2 == 0) 16.dp else 0.dp
                    val endPadding = if (index % 2 == 0) 0.dp else 16.dp
                    // This value is also passed to the text modifier below, so the card's bottom
                    // padding and the text inset use the same 16.
                    val bottomPadding = 16f
                    // The card fills its cell width after padding and stays square.
                    val cardModifier = Modifier
                        .padding(start = startEndPadding, end = endPadding, bottom = bottomPadding.dp)
                        .fillMaxWidth()
                        .aspectRatio(1.0f)
                    // The click action is rebuilt only when the view instance, the callback or the
                    // item text changes, or on first composition when the slot still holds
                    // Composer.Empty. Otherwise the remembered instance is reused, so the
                    // clickable modifier gets the same object across recompositions.
                    val invalid = composer.changedInstance(view) or composer.changed(onRetry) or composer.changed(item)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = RecommendationClickAction(view, onRetry, item, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    val clickableModifier = ClickableModifiers.clickable(
                        cardModifier, false, null, onClick as Function0<*>, 15
                    )
                    // A centered Box. The steps below create a new layout node when inserting, or
                    // reuse the existing one on recomposition, then apply the measure policy,
                    // composition locals and materialized modifier.
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(clickableModifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.Constructor
                    // Stops composition at once if there is no applier to attach nodes to.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    g.z(nodeCompanion, composer, policy, composer, localMap)
                    Updater<ComposeUiNode>(composer).set(
                        materialized,
                        g.v(nodeCompanion, composer, compositeKeyHash, composer)
                    )
                    // Backgrounds cycle every four items: index 0 is purple, 1 blue, 2 green and 3
                    // pink, then index 4 is purple again. isDark picks the dark drawable of the
                    // same color.
                    val backgroundRes = when (index % 4) {
                        0 -> if (isDark) R.drawable.img_chat_recommendation_background_purple_dark else R.drawable.img_chat_recommendation_background_purple
                        1 -> if (isDark) R.drawable.img_chat_recommendation_background_blue_dark else R.drawable.img_chat_recommendation_background_blue
                        2 -> if (isDark) R.drawable.img_chat_recommendation_background_green_dark else R.drawable.img_chat_recommendation_background_green
                        else -> if (isDark) R.drawable.img_chat_recommendation_background_pink_dark else R.drawable.img_chat_recommendation_background_pink
                    }
                    val imageModifier = w8_2.h(Modifier.fillMaxSize(), 12)
                    // The background image is passed no content description.
                    Image(
                        painterResource(backgroundRes, composer, 0), null, imageModifier,
                        null, null, 0.0f, null, composer, Painter.`$stable` or 0x30, 120
                    )
                    val textModifier = LayoutModifiers.textModifier(bottomPadding, Modifier, 0.0f, 1, null)
                    val themeStable = MaterialTheme.`$stable`
                    MaterialTheme.getTypography(composer, themeStable)
                    // Throws IllegalStateException if the local does not hold an
                    // ExtendedTypography, for example when no ExtendedMaterialTheme wraps this
                    // content. The colors lookup below fails the same way.
                    val typography = composer.consume(LocalExtendedTypography) as? ExtendedTypography
                        ?: throw IllegalStateException(
                            "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                        )
                    val textStyle = typography.bodyMedium
                    MaterialTheme.getColorScheme(composer, themeStable)
                    val colors = composer.consume(LocalExtendedColors) as? ExtendedColors
                        ?: throw IllegalStateException(
                            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                        )
                    // Draws the recommendation string over the background in bodyMedium style with
                    // the primary foreground color, aligned to the start.
                    LockedScaleTextMaxScale(
                        item, textModifier, 1.0f, textStyle, colors.foregroundPrimary, 0L, 0L,
                        TextAlign.Start, 0L, 0, false, 4, 4,
                        composer, 432, 1769472, 161760
                    )
                    // The node and the replace group close in reverse order of opening, and the
                    // trace end pairs with the trace start above.
                    composer.endNode()
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When the composer skips, the previous node tree for this item stays in
                    // place.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val scope = scopeArg as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // In this mode the target is the action passed to both user and bot message items.
                val onAction = target as Function1<*, *>
                var dirty = if ((changed and 6) == 0) {
                    changed or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    // Same mask building as mode 0: 32 when the index changed and 16 when it did
                    // not.
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            802480018, dirty, -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                        )
                    }
                    val chatItem = items[index] as LabeledItem
                    composer.startReplaceGroup(-666825296)
                    // animateItem from the LazyItemScope animates this entry's placement changes
                    // within the list.
                    val itemModifier = with(scope) { Modifier.animateItem() }
                    // A top-start Box wraps whichever entry variant is chosen below, and it is
                    // built with the same node creation or reuse steps as the card.
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(itemModifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    g.z(nodeCompanion, composer, policy, composer, localMap)
                    Updater<ComposeUiNode>(composer).set(
                        materialized,
                        g.v(nodeCompanion, composer, compositeKeyHash, composer)
                    )
                    // Each branch opens its own replace group with a distinct key. When an item
                    // moves between variants, for example a bot message leaving PROGRESS, the old
                    // group is replaced instead of having its slots reused.
                    if (chatItem is UserMessage) {
                        composer.startReplaceGroup(-1578419489)
                        // Only user messages in the ERROR state get the retry callback and the
                        // theme flag; every other status draws the normal item with onAction.
                        if (chatItem.status == LoadStatus.ERROR) {
                            composer.startReplaceGroup(-1578372090)
                            userMessageErrorState(chatItem, onRetry, isDark, composer, 0)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1578089587)
                            userMessageItem(chatItem, onAction, composer, 0)
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    } else if (chatItem is BotMessage) {
                        composer.startReplaceGroup(-1577799892)
                        // While a bot reply is in PROGRESS, only the progress state is drawn and
                        // the message itself is not passed.
                        if (chatItem.status == LoadStatus.PROGRESS) {
                            composer.startReplaceGroup(-1577749579)
                            botProgressState(composer, 0)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1577666034)
                            botMessageItem(chatItem, onAction, composer, 0)
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    } else {
                        // A LabeledItem that is none of the three handled types ends this call
                        // with a thrown exception.
                        if (chatItem !is DateDivider) {
                            throw e0_2.x(composer, 780365703)
                        }
                        composer.startReplaceGroup(-1577385453)
                        dateDividerItem(chatItem, composer, 0)
                        composer.endReplaceGroup()
                    }
                    // The node and the outer group close after whichever branch ran, so the start
                    // and end calls stay balanced.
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
