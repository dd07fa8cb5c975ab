package app.core

import androidx.compose.ui.graphics.Color

object HexColors {
    fun parseHexColor(s: String): Color {
        val rr = runCatching {
            val s2 = s.removePrefix("#")
            // Accepts RGB, RRGGBB with opaque alpha added, or AARRGGBB. For example, "#abc"
            // becomes FFAABBCC.
            when (s2.length) {
                3 ->
                    Color(("FF" + s2.map { "$it$it" }.joinToString("")).toLong(16))

                6 ->
                    Color(("FF" + s2).toLong(16))

                8 ->
                    Color(s2.toLong(16))

                else -> null
            }
        }.getOrNull()
        // Any other length or a non-hex digit gives white.
        return rr ?: Color.White

    }

}
