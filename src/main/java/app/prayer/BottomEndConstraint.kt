package app.prayer

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Keeps the image 100dp above the bottom edge and 50dp in from the end edge.
 */
val BottomEndConstraint: ConstrainScope.() -> Unit = {
    // Position third image at bottom end
    bottom.linkTo(parent.bottom, margin = 100.dp)
    end.linkTo(parent.end, margin = 50.dp)
}
