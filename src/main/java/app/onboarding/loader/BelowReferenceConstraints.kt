/*
 * Constraint block that places an item 32 dp below a given reference and centers it horizontally
 * within the parent.
 */
package app.onboarding.loader

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Implementing the function type lets an instance be passed wherever a ConstrainScope.() -> Unit
 * block is expected.
 */
internal class BelowReferenceConstraints(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(reference.bottom, margin = 32.dp)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
