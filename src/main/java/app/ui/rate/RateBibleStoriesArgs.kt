/*
 * Serializable navigation arguments for the rating screen: the rated category, the optional
 * following one, and whether the current one is completed.
 */
package app.ui.rate

import bible.story.model.CyveVexCategory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.ui.bible_stories.rate.RateBibleStoriesScreen.Args")
data class RateBibleStoriesArgs(
    val current: CyveVexCategory,
    val next: CyveVexCategory?,
    val isCurrentCompleted: Boolean
) {
    override fun toString(): String =
        "Args(current=$current, next=$next, isCurrentCompleted=$isCurrentCompleted)"
}
