/*
 * Navigation arguments holding the completed category and the optional next one.
 */
package app.ui.navigation

import bible.story.model.CyveVexCategory
import kotlinx.serialization.Serializable

@Serializable
data class Args(
    val completed: CyveVexCategory,
    val next: CyveVexCategory?
)
