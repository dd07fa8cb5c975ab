package com.lanrilio.core.ui.widget

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * How far a list has scrolled away from its top, from 0 (at the top) to 1 (scrolled by
 * [collapseDistance] or more, or past its first item).
 */
@Composable
fun rememberCollapseProgress(listState: LazyListState, collapseDistance: Dp = 200.dp): State<Float> {
    val distance = with(LocalDensity.current) { collapseDistance.toPx() }
    return remember(listState, distance) {
        derivedStateOf {
            if (listState.firstVisibleItemIndex > 0) 1f
            else (listState.firstVisibleItemScrollOffset / distance).coerceIn(0f, 1f)
        }
    }
}
