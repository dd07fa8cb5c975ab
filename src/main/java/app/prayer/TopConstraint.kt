package app.prayer

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * The negative margin pulls the image 45dp above the parent's top edge.
 */
val TopConstraint: ConstrainScope.() -> Unit = {
    // Position first image at top
    top.linkTo(parent.top, margin = (-45).dp)
    start.linkTo(parent.start)
}
