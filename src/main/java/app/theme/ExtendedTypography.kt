package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/** The app's text styles beyond Material's typography (see customTypography). */
@Immutable
data class ExtendedTypography(
    val titleLarge: TextStyle,
    val titleMedium: TextStyle,
    val titleSmall: TextStyle,
    val titleXSmall: TextStyle,
    val titleXXSmall: TextStyle,
    val bodyLarge: TextStyle,
    val bodyMedium: TextStyle,
    val serifLarge: TextStyle,
    val serifMedium: TextStyle,
    val caption: TextStyle,
    val overline: TextStyle,
)
