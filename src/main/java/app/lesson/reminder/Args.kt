/*
 * Holds the module and lesson ids, titles and referer for the reminder route, serialized under the
 * fixed SerialName shown.
 */
package app.lesson.reminder

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.ui.lesson.reminder.NormeNiaScreen.Args")
data class Args(
    val moduleId: String,
    val moduleTitle: String,
    val lessonId: String,
    val lessonTitle: String,
    val referer: String,
)
