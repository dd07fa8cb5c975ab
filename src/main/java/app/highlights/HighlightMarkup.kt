package app.highlights

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Colour (null: no colour) and underline of a highlight. (HighlightMarkup.java is the decompiled repeat.) */
@Serializable
@SerialName("com.lanrilio.ui.highlights.TextHighlight.HighlightMarkup")
@Immutable
data class HighlightMarkup(
    val color: HighlightColor?,
    val isUnderlined: Boolean,
)
