package app.flow2

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/** Pixels of [dp] at the current density. */
@Composable
fun dpToPx(dp: Dp): Float = with(LocalDensity.current) { dp.toPx() }

/** Dp of [px] pixels at the current density. */
@Composable
fun pxToDp(px: Float): Dp = with(LocalDensity.current) { px.toDp() }

@Composable
fun Number.pxToDp(): Dp = pxToDp(toFloat())

@Composable
fun Dp.toPx(): Float = dpToPx(this)
