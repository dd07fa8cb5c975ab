/*
 * Pairs each of the four highlight colours with the code the API stores and the colour drawn
 * behind highlighted text. DEFAULT fills in when a highlight has no colour.
 */
package app.highlights

import androidx.compose.ui.graphics.Color
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Highlight colours; [code] is what the API stores. */
@Serializable
@SerialName("com.lanrilio.ui.highlights.HighlightColor")
enum class HighlightColor(val code: String, val color: Color) {
    YELLOW("yellow", Color(0xFFFFE58A)),
    GREEN("green", Color(0xFFB8E6A1)),
    BLUE("blue", Color(0xFFA8D4F5)),
    PINK("pink", Color(0xFFF5B3C8));

    companion object {
        val DEFAULT = YELLOW
    }
}
