/*
 * Wires a constraint layout element's top 24 dp below the given header reference and centers it
 * horizontally between the parent's start and end edges.
 */
package app.onboarding.commitment

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowHeaderConstraints(
    val headerRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        // Place below the header
        constraintScope.top.linkTo(headerRef.bottom, margin = 24.dp)

        // Center horizontally
        constraintScope.start.linkTo(constraintScope.parent.start)
        // Linking both start and end to the parent is what centers the element horizontally.
        constraintScope.end.linkTo(constraintScope.parent.end)
    }
}
