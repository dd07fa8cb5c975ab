/*
 * Builds the app's two type scales from two bundled fonts: materialTypography keeps every Material
 * 3 default style and swaps only its font family, while customTypography defines an
 * ExtendedTypography from explicit sizes and line heights. Both read the private font families
 * declared above them, which Kotlin initializes first because top-level properties in a file are
 * initialized in declaration order.
 */
package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lanrilio.R

/**
 * Each family wraps a single font file with no weight variants, so every weight requested from it,
 * such as W600 below, resolves to that one file.
 */
private val plusJakartaSans = FontFamily(Font(R.font.plus_jakarta_sans))
private val lora = FontFamily(Font(R.font.lora))

/**
 * The Material defaults supply size, weight, line height and letter spacing; copy overwrites only
 * fontFamily.
 */
private val defaultTypography = Typography()

/**
 * Any slot left out here would keep the Material default family instead of plusJakartaSans.
 */
val materialTypography = Typography(
    displayLarge = defaultTypography.displayLarge.copy(fontFamily = plusJakartaSans),
    displayMedium = defaultTypography.displayMedium.copy(fontFamily = plusJakartaSans),
    displaySmall = defaultTypography.displaySmall.copy(fontFamily = plusJakartaSans),
    headlineLarge = defaultTypography.headlineLarge.copy(fontFamily = plusJakartaSans),
    headlineMedium = defaultTypography.headlineMedium.copy(fontFamily = plusJakartaSans),
    headlineSmall = defaultTypography.headlineSmall.copy(fontFamily = plusJakartaSans),
    titleLarge = defaultTypography.titleLarge.copy(fontFamily = plusJakartaSans),
    titleMedium = defaultTypography.titleMedium.copy(fontFamily = plusJakartaSans),
    titleSmall = defaultTypography.titleSmall.copy(fontFamily = plusJakartaSans),
    bodyLarge = defaultTypography.bodyLarge.copy(fontFamily = plusJakartaSans),
    bodyMedium = defaultTypography.bodyMedium.copy(fontFamily = plusJakartaSans),
    bodySmall = defaultTypography.bodySmall.copy(fontFamily = plusJakartaSans),
    labelLarge = defaultTypography.labelLarge.copy(fontFamily = plusJakartaSans),
    labelMedium = defaultTypography.labelMedium.copy(fontFamily = plusJakartaSans),
    labelSmall = defaultTypography.labelSmall.copy(fontFamily = plusJakartaSans),
)

/**
 * Line heights are absolute sp values, not multipliers, so changing a fontSize leaves its line
 * height as is: titleLarge is 32 on 38 sp, about 1.19, while serifLarge gets more room at 24 on 34
 * sp, about 1.42. Only the title styles set a weight.
 */
val customTypography = ExtendedTypography(
    titleLarge = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.W600,
        fontFamily = plusJakartaSans,
        lineHeight = 38.sp
    ),
    titleMedium = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.W600,
        fontFamily = plusJakartaSans,
        lineHeight = 28.sp
    ),
    titleSmall = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.W600,
        fontFamily = plusJakartaSans,
        lineHeight = 24.sp
    ),
    titleXSmall = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.W600,
        fontFamily = plusJakartaSans,
        lineHeight = 20.sp
    ),
    titleXXSmall = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.W600,
        fontFamily = plusJakartaSans,
        lineHeight = 18.sp
    ),
    bodyLarge = TextStyle(
        fontSize = 17.sp,
        fontFamily = plusJakartaSans,
        lineHeight = 24.sp
    ),
    bodyMedium = TextStyle(
        fontSize = 15.sp,
        fontFamily = plusJakartaSans,
        lineHeight = 21.sp
    ),
    serifLarge = TextStyle(
        fontSize = 24.sp,
        fontFamily = lora,
        lineHeight = 34.sp
    ),
    serifMedium = TextStyle(
        fontSize = 17.sp,
        fontFamily = lora,
        lineHeight = 24.sp
    ),
    caption = TextStyle(
        fontSize = 14.sp,
        fontFamily = plusJakartaSans,
        lineHeight = 18.sp
    ),
    overline = TextStyle(
        fontSize = 12.sp,
        fontFamily = plusJakartaSans,
        lineHeight = 16.sp
    )
)
