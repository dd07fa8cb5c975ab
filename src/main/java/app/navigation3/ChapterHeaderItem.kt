/*
 * A function object that picks one of a Callbacks4's four enter or exit transitions by kind and
 * passes it the stored scope; any kind above 2 gives exitSecondary.
 */
package app.navigation3

import androidx.compose.animation.AnimatedContentTransitionScope

class ChapterHeaderItem(
    private val scope: AnimatedContentTransitionScope<*>,
    private val kind: Int,
) :
    (Callbacks4) -> Any {
    override fun invoke(state: Callbacks4): Any {
        return when (kind) {
            0 -> state.enterPrimary(scope)
            1 -> state.exitPrimary(scope)
            2 -> state.enterSecondary(scope)
            else -> state.exitSecondary(scope)
        }
    }

}
