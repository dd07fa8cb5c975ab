/*
 * Navigation arguments for the chapter stats screen, stored under the stats screen's serial name
 * so the encoded form matches its route.
 */
package beldefen

import app.content.BeldeFen
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.ui.journey.chapter_summary.BeldeFenStatsScreen.Args")
data class BeldeFenStatsArgs(
    val moduleId: String,
    val moduleTitle: String,
    val referer: String,
    val chapterId: String,
    val beldeFen: BeldeFen
) {
    /**
     * Prints every property under the short label Args rather than the class name.
     */
    override fun toString(): String {
        return "Args(moduleId=$moduleId, moduleTitle=$moduleTitle, referer=$referer, chapterId=$chapterId, beldeFen=$beldeFen)"
    }
}
