/*
 * Invoking this DrawScope callback always draws contentScope's content; both index branches do the
 * same, and the passed scope is unused.
 */
package ui.verse.details

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

class DrawContentRecorder(val index: Int, val contentScope: ContentDrawScope) :
    Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        when (index) {
            0 -> contentScope.drawContent()

            else -> contentScope.drawContent()
        }
    }
}
