/*
 * Constraint block that pins an element to the parent's top and sides, fills the width, and gives
 * it a fixed height.
 */
package changeplan

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class HeightFractionConstraint(private val heightFraction: Float) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
        // The product is used directly as a dp value, so heightFraction 800 gives 456dp whatever
        // the parent's height.
        height = Dimension.value(
            (heightFraction * 0.57f).dp
        )
    }
}
