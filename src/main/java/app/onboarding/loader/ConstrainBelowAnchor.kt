/*
 * Constraint block that places an element below an anchor, inset 16dp from the anchor and from the
 * parent's sides and bottom.
 */
package app.onboarding.loader

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowAnchor(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        bottom.linkTo(parent.bottom, margin = 16.dp)
        start.linkTo(parent.start, margin = 16.dp)
        end.linkTo(parent.end, margin = 16.dp)
        top.linkTo(anchor.bottom, margin = 16.dp)
        // A bias of 1 pushes the element to the parent's bottom edge when there is spare space
        // below the anchor.
        verticalBias = 1f
    }
}
