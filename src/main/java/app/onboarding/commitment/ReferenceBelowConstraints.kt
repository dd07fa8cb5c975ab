/*
 * Constraint block that places a widget 24 dp below the reference and centres it horizontally
 * between the parent's start and end.
 */
package app.onboarding.commitment

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Anchors a widget just below the reference [reference], centered horizontally.
 */
class ReferenceBelowConstraints(
    private val reference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(c: ConstrainScope) {
        c.top.linkTo(reference.bottom, margin = 24.dp)
        // Linking both start and end to the parent centres the widget horizontally.
        c.start.linkTo(c.parent.start)
        c.end.linkTo(c.parent.end)
    }
}
