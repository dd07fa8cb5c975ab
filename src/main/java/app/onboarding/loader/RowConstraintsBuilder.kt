/*
 * A constraint block that places an element between two references, from the left anchor's end to
 * the right anchor's start. It spans the parent vertically and uses a preferred wrap-content
 * width.
 */
package app.onboarding.loader

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class RowConstraintsBuilder(
    private val leftEdgeAnchor: ConstrainedLayoutReference,
    private val rightEdgeAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(anchor = leftEdgeAnchor.end)
        scope.end.linkTo(anchor = rightEdgeAnchor.start)
        // Linking both top and bottom to the parent centres the element vertically.
        scope.top.linkTo(anchor = scope.parent.top)
        scope.bottom.linkTo(anchor = scope.parent.bottom)
        scope.width = Dimension.preferredWrapContent
    }
}
