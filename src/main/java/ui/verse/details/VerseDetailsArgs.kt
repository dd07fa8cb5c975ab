/*
 * Serializable route arguments: the verses and the starting page index. SerialName fixes the
 * encoded type name regardless of the Kotlin package.
 */
package ui.verse.details

import app.content.model.Verse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.ui.verse.details.VerseDetailsArgs")
data class VerseDetailsArgs(val initialPage: Int, val verses: List<Verse>)
