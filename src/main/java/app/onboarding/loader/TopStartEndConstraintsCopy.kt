/*
 * Constraint block that pins an item 24 dp below the parent's top, with 16 dp start and end
 * margins.
 */
package app.onboarding.loader

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal val TopStartEndConstraintsCopy: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = 24.dp)
    start.linkTo(parent.start, margin = 16.dp)
    end.linkTo(parent.end, margin = 16.dp)
}
