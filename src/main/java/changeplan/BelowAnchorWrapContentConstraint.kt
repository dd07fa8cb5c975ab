/*
 * Constraint block that places an element 26dp below the anchor's bottom, spans it across the
 * parent with 16dp side margins, and lets its height follow its content.
 */
package changeplan

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowAnchorWrapContentConstraint(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(anchor.bottom, margin = 26.dp)
        start.linkTo(parent.start, margin = 16.dp)
        end.linkTo(parent.end, margin = 16.dp)
        // The width equals the parent width minus the two 16dp margins.
        width = Dimension.fillToConstraints
        height = Dimension.wrapContent
    }
}
