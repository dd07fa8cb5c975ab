/*
 * Constraint block that places an element between the parent's start and an anchor's start,
 * centered vertically in the parent.
 */
package app.onboarding.loader

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainEndToStartOf(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start)
        end.linkTo(anchor.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
