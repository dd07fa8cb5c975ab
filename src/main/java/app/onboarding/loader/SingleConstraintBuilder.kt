/*
 * A constraint block that places an element between the anchor's end and the parent's end and
 * centres it vertically in the parent. Its width keeps the default dimension.
 */
package app.onboarding.loader

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SingleConstraintBuilder(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(anchor = anchor.end)
        scope.end.linkTo(anchor = scope.parent.end)
        scope.top.linkTo(anchor = scope.parent.top)
        scope.bottom.linkTo(anchor = scope.parent.bottom)
    }
}
