/*
 * Constraint block that pins an element's top 45 dp above its parent's top and its start to the
 * parent's start.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ArrowConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(constrain.parent.top, (-45).dp)
        constrain.start.linkTo(constrain.parent.start)
    }
}
