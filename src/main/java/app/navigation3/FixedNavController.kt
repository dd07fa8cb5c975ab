/*
 * NavHostController whose popBackStack by id never pops inclusively when the target's route equals
 * the graph's start destination route, so that destination stays on the stack.
 */
package app.navigation3

import android.content.Context
import androidx.navigation.NavHostController

class FixedNavController(context: Context) : NavHostController(context) {
    @Suppress("RestrictedApi")
    override fun popBackStack(destinationId: Int, inclusive: Boolean, saveState: Boolean): Boolean {
        val target = findDestination(destinationId)
        val isGraph = target?.route == graph.startDestinationRoute
        val effectiveInclusive = if (isGraph) false else inclusive
        return super.popBackStack(destinationId, effectiveInclusive, saveState)
    }
}
