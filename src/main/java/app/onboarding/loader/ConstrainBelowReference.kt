/*
 * Constraint block placing an element between a given anchor and the parent's bottom, with 16 dp
 * margins on every side.
 */
package app.onboarding.loader

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowReference(private val anchorReference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            bottom.linkTo(parent.bottom, margin = 16.dp)
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            top.linkTo(anchorReference.bottom, margin = 16.dp)
            // Bias 1 pins the element to the bottom of any extra vertical space.
            verticalBias = 1f
        }
    }
}
