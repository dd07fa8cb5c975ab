/*
 * Holds the chapter summary route's arguments, serialized under a fixed serial name instead of
 * this class's own name.
 */
package beldefen

import app.content.BeldeFen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.ui.journey.chapter_summary.BeldeFenScreen.Args")
data class BeldeFenArgs(
    val moduleId: String,
    val moduleTitle: String,
    val referer: String,
    val chapterId: String,
    val beldeFen: BeldeFen
) {
    /**
     * The text labels the type Args, not BeldeFenArgs, and lists all five fields.
     */
    override fun toString(): String =
        "Args(moduleId=$moduleId, moduleTitle=$moduleTitle, referer=$referer, chapterId=$chapterId, beldeFen=$beldeFen)"
}
