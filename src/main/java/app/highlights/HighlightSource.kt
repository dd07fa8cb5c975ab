package app.highlights

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Where a highlight was made: [Bible], [Prayer] or [Scripture] (tagged by "type"). */
@Serializable
@SerialName("com.lanrilio.ui.highlights.TextHighlight.HighlightSource")
@Immutable
sealed class HighlightSource
