package app.flow2

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/** Turns a theme text style into the style a Text draws with: the style over the surrounding text style. */
object TextStyleMapper {
    @Composable
    fun map(style: TextStyle): TextStyle = LocalTextStyle.current.merge(style)
}

@Composable
fun TextStyle.toTextStyle(): TextStyle = TextStyleMapper.map(this)

fun TextStyle.regular(): TextStyle = copy(fontWeight = FontWeight.Normal)

fun TextStyle.medium(): TextStyle = copy(fontWeight = FontWeight.Medium)

fun TextStyle.semiBold(): TextStyle = copy(fontWeight = FontWeight.SemiBold)

fun TextStyle.bold(): TextStyle = copy(fontWeight = FontWeight.Bold)

fun TextStyle.underline(): TextStyle = copy(textDecoration = TextDecoration.Underline)
