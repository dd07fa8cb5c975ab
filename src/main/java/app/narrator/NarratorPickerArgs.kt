/*
 * Serializable arguments for the narrator picker; the fixed serial name sets the type identifier
 * used in encoded form, independent of this class's package.
 */
package app.narrator

import app.content.model.Narrator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.ui.lesson.audio.NarratorPickerPopUp.Args")
data class NarratorPickerArgs(
    val narrators: List<Narrator>,
    val selectedNarrator: Narrator,
) {
    override fun toString(): String =
        "Args(narrators=$narrators, selectedNarrator=$selectedNarrator)"
}
