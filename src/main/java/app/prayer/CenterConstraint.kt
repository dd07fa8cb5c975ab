/*
 * Pins an element to the parent's start, vertically placed 40% down the free space.
 */
package app.prayer

import androidx.constraintlayout.compose.ConstrainScope

val CenterConstraint: ConstrainScope.() -> Unit = {
    // Position second image in middle
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
    verticalBias = .4f
}
