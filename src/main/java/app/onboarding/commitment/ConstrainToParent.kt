package app.onboarding.commitment

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Anchors top, start, and end to the parent edges.
 */
object ConstrainToParent : Function1<ConstrainScope, Unit> {
    override fun invoke(c: ConstrainScope) {
        // There is no bottom link, so the widget keeps its measured height at the parent's top.
        c.top.linkTo(c.parent.top)
        c.start.linkTo(c.parent.start)
        c.end.linkTo(c.parent.end)
    }
}
