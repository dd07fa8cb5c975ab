/*
 * Constraint block that places a widget 24 dp below the reference, centres it between the parent
 * edges, and sets the vertical bias explicitly.
 */
package app.onboarding.commitment

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Like [ReferenceBelowConstraints], additionally setting a vertical bias of 0.5.
 */
class ReferenceBiasConstraints(
    private val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(c: ConstrainScope) {
        // The 24 dp margin is the gap between the reference's bottom edge and this widget's top.
        c.top.linkTo(reference.bottom, margin = 24.dp)
        c.start.linkTo(c.parent.start)
        c.end.linkTo(c.parent.end)
        c.verticalBias = 0.5f
    }
}
