/*
 * Serializable route arguments: the modules to offer, the passed-module count and the originating
 * bottom tab.
 */
package changeplan

import app.navigation4.BottomTab
import journey.model.JourneyModule
import kotlinx.serialization.Serializable

@Serializable
internal data class Args(
        val modules: List<JourneyModule>,
        val passedModulesCount: Int,
        val fromTab: BottomTab,
)
