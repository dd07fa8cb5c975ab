/*
 * Draws a vertical snapping wheel picker. It is a LazyColumn whose rows come from
 * ValuePickerListContent, optionally drawn over a one-item-tall band centred in the box. Three
 * LaunchedEffects tie the list state to the ValuePickerState: one runs observeScrollState, one
 * runs observeHapticScroll and one runs centerSelectedItem, each restarting only when its own keys
 * change. Text and edge colours are resolved once here before being passed down to the rows.
 */
package app.ui.scroll

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

@Composable
fun BasicValuePicker(
    state: ValuePickerState,
    textStyle: TextStyle,
    modifier: Modifier,
    contentPadding: PaddingValues,
    textColor: Color,
    edgeTextColor: Color,
    edgeTextSize: TextUnit,
    outsideAlpha: Float,
    horizontalAlignment: Alignment.Horizontal,
    contentAfterScrollableModifier: (@Composable BoxScope.() -> Unit)?,
) {
    // An explicit colour in the caller's style wins, and textColor only fills an Unspecified one.
    // The copy is remembered, so it is rebuilt only when the style or textColor changes.
    val colorizedTextStyle = remember(textStyle, textColor) {
        if (textStyle.color == Color.Unspecified) {
            textStyle.copy(color = textColor)
        } else {
            textStyle
        }
    }
    // Edge rows fall back to the centre colour. For example, edgeTextColor Unspecified with
    // textColor Black gives black edge rows.
    val resolvedEdgeColor =
        if (edgeTextColor != Color.Unspecified) edgeTextColor else colorizedTextStyle.color

    val scrollableState = remember(state) { state }
    val haptic = LocalHapticFeedback.current
    val listState = rememberLazyListState()
    // Snapping makes a fling settle on an item boundary rather than partway through a row.
    val flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)

    // A new initialIndex or outsideItemCount cancels the running observer and starts a fresh one
    // with the new values.
    LaunchedEffect(scrollableState.initialIndex, scrollableState.outsideItemCount) {
        observeScrollState(scrollableState, listState)
    }

    // listState is remembered, so this key stays stable and the haptic observer lives as long as
    // the composition.
    LaunchedEffect(listState) {
        observeHapticScroll(listState, scrollableState, haptic)
    }

    // Keying on the selected index re-runs centring on every selection change.
    LaunchedEffect(scrollableState.selectedIndex.intValue) {
        centerSelectedItem(scrollableState, listState)
    }

    Box(
        modifier = modifier
            .semantics { ValuePickerSemantics(scrollableState, 0)(this) },
        contentAlignment = Alignment.TopStart,
    ) {
        // Box draws its children in order, so this optional band is painted first and the list
        // scrolls over it. It matches the row height and is centred like the middle row.
        if (contentAfterScrollableModifier != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(scrollableState.itemHeightDp)
                    .align(Alignment.Center),
                contentAlignment = Alignment.TopStart,
            ) {
                contentAfterScrollableModifier()
            }
        }
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.Center,
            flingBehavior = flingBehavior,
            content = ValuePickerListContent(
                state = scrollableState,
                listState = listState,
                textStyle = colorizedTextStyle,
                edgeTextSize = edgeTextSize,
                edgeTextColor = resolvedEdgeColor,
                horizontalAlignment = horizontalAlignment,
            ),
        )
    }
}
