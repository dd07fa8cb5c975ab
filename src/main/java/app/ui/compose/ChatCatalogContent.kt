/*
 * Renders one of two lazy layouts for the chat catalog, chosen by kind: kind 0 draws a two-column
 * LazyVerticalGrid and kind 1 draws a horizontal LazyRow. Compose calls invoke with the composer
 * in p2 and a change mask in p3. The body then either skips its group, or emits trace events,
 * remembers an item-builder lambda keyed on its inputs and hands it to the lazy layout. Kind 0's
 * builder is a ChatCatalogSwitchLambda at index 0, which creates a kind-1 instance for its ask
 * section, so the row sits inside the grid.
 */
package app.ui.compose

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.clientconfig.SwitchLambda
import functions.ThreeArgFunction
import app.theme.LocalIsDarkTheme

class ChatCatalogContent private constructor(
    val kind: Int,
    val state: ChatCatalogState,
    val view: View,
    val onAction: Function1<Any?, Any?>,
) : ThreeArgFunction {

    /**
     * Parameter order picks the mode: onAction before view gives kind 0, the grid, and view before
     * onAction gives kind 1, the row. Swapping the arguments at a call site therefore switches the
     * layout.
     */
    constructor(state: ChatCatalogState, onAction: Function1<Any?, Any?>, view: View) : this(0, state, view, onAction)
    constructor(state: ChatCatalogState, view: View, onAction: Function1<Any?, Any?>) : this(1, state, view, onAction)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val dirty = p3 as Int
                // When the change mask shows nothing changed and skipping is allowed, the else
                // branch skips the whole group instead of emitting the grid again.
                if (composer.shouldExecute((dirty and 0x11) != 16, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1136759875,
                            dirty,
                            -1,
                            "com.lanrilio.ui.chats.catalog.b.ChatCatalogBContent.<anonymous> (ChatCatalogBScreen.kt:111)"
                        )
                    }
                    // books holds the dark-theme flag read from LocalIsDarkTheme. It reaches
                    // ChatCatalogSwitchLambda as isLast and from there every recommendation item.
                    val books = composer.consume(LocalIsDarkTheme) as Boolean
                    val modifier = Modifier.fillMaxSize()
                    // This value is the column spec, not padding: it is the first LazyVerticalGrid
                    // argument and fixes the grid at two columns.
                    val contentPadding = GridCells.Fixed(2)
                    val verticalArrangement = Arrangement.spacedBy(Dp(12f))
                    val state = this.state
                    val onAction = this.onAction
                    val view = this.view
                    // Unlike ||, or evaluates every changed call, so each input is compared with
                    // its stored value on every pass.
                    val changed = composer.changed(state) or
                        composer.changed(onAction) or
                        composer.changedInstance(view) or
                        composer.changed(books)
                    var rememberedValue = composer.rememberedValue()
                    // The grid builder is rebuilt only on first composition or when one of the
                    // four inputs changes. For example, switching from light to dark theme flips
                    // books and yields a new lambda, while a pass with identical inputs reuses the
                    // remembered one.
                    if (changed || rememberedValue == Composer.Empty) {
                        rememberedValue = ChatCatalogSwitchLambda(state, onAction, view, books, 0)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    LazyVerticalGrid(
                        contentPadding, modifier, null, null, false, null, verticalArrangement, null, false,
                        null, rememberedValue as Function1<LazyGridScope, Unit>, composer, 1572912, 0, 956
                    )
                    // Ends the trace section only when one was started above, which keeps start
                    // and end paired.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p2 as Composer
                val dirty = p3 as Int
                if (composer.shouldExecute((dirty and 0x11) != 16, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1099368937,
                            dirty,
                            -1,
                            "com.lanrilio.ui.chats.catalog.b.ChatCatalogBContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChatCatalogBScreen.kt:149)"
                        )
                    }
                    val companion = Modifier
                    val f = 12f
                    // The row gets 12 dp of space above it and takes the full width. Its items are
                    // spaced 12 dp apart, with 16 dp of padding on each side.
                    val modifier = companion.padding(top = Dp(f)).fillMaxWidth()
                    val horizontalArrangement = Arrangement.spacedBy(Dp(f))
                    val values = PaddingValues(horizontal = Dp(16f))
                    val state = this.state
                    val view = this.view
                    val onAction = this.onAction
                    // Unlike kind 0, the theme flag is not an input here, so only a change to
                    // state, view or onAction rebuilds the row builder.
                    val changed = composer.changed(state) or
                        composer.changedInstance(view) or
                        composer.changed(onAction)
                    var rememberedValue = composer.rememberedValue()
                    if (changed || rememberedValue == Composer.Empty) {
                        rememberedValue = SwitchLambda(1, state, view, onAction)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    LazyRow(
                        modifier, null, values, false, horizontalArrangement, null, null, false, null,
                        rememberedValue as Function1<LazyListScope, Unit>, composer, 24966, 490
                    )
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
