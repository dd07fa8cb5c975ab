/*
 * Tests whether a highlight has the same id as target; both kind branches compare the same way.
 */
package app.lesson

import app.highlights.TextHighlight

class MatchIdPredicate(
    val target: TextHighlight,
    val kind: Int
) : (TextHighlight) -> Boolean {
    override fun invoke(p1: TextHighlight): Boolean = when (kind) {
        0 -> p1.id == target.id
        else -> p1.id == target.id
    }
}
