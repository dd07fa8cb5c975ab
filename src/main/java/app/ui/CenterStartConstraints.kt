/*
 * Aligns an element to its parent's start edge and centers it vertically with a 0.4 bias, so it
 * sits slightly above center.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope

object CenterStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.verticalBias = 0.4f
    }
}
