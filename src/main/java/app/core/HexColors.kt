/*
 * Turns "#RGB", "#RRGGBB" or "#AARRGGBB" into a Color; the hash is optional. Any other length or a
 * non-hex digit yields white.
 */
package app.core

import androidx.compose.ui.graphics.Color

object HexColors {
    fun parseHexColor(hex: String): Color {
        val color = runCatching {
            val digits = hex.removePrefix("#")
            when (digits.length) {
                // Each digit is doubled and full alpha is prepended, so "F80" becomes "FFFF8800".
                3 ->
                    Color(("FF" + digits.map { "$it$it" }.joinToString("")).toLong(16))

                6 ->
                    Color(("FF" + digits).toLong(16))

                // The first two digits are the alpha.
                8 ->
                    Color(digits.toLong(16))

                else -> null
            }
        }.getOrNull()
        return color ?: Color.White

    }

}
