/*
 * Pins an element 100 dp above its parent's bottom edge and 50 dp in from its end edge.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object BottomEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom, 100.dp)
        scope.end.linkTo(scope.parent.end, 50.dp)
    }
}
