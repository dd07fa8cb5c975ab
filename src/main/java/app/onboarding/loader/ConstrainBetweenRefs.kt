/*
 * Constraint block that fits an element horizontally between two anchors and centers it vertically
 * in the parent.
 */
package app.onboarding.loader

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainBetweenRefs(
    private val startAnchor: ConstrainedLayoutReference,
    private val endAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(startAnchor.end)
        end.linkTo(endAnchor.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        // The element wraps its content but may shrink to fit the gap between the two anchors.
        width = Dimension.preferredWrapContent
    }
}
