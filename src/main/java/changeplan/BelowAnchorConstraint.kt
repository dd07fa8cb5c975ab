/*
 * Constraint block that pins an element to the anchor's bottom edge and stretches it between the
 * parent's sides with 16dp margins.
 */
package changeplan

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowAnchorConstraint(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        // With top and bottom both linked to the same edge, the element is centred vertically on
        // the anchor's bottom line.
        top.linkTo(anchor.bottom)
        bottom.linkTo(anchor.bottom)
        start.linkTo(parent.start, margin = 16.dp)
        end.linkTo(parent.end, margin = 16.dp)
        width = Dimension.fillToConstraints
    }
}
