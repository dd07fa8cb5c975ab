/*
 * Serializable checklist entry: id, title, optional description and completion flag.
 */
package app.network.serializers

import kotlinx.serialization.Serializable

@Serializable
data class ChecklistItem(
    val id: String,
    val title: String,
    val description: String?,
    val isCompleted: Boolean
)
