/*
 * Wraps a Text in a click modifier and, on request, underlines its style; the modifier, colour and
 * alignment pass straight through to the Text.
 */
package app.ui.widget

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.flow2.clickable
import app.flow2.underline

/** A tappable text, such as the terms and policy links; [underline] underlines it. */
@Composable
fun LinkText(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
    underline: Boolean = false,
    textAlign: TextAlign? = null,
) {
    // With underline false the caller's style is used unchanged. Color.Unspecified lets Text take
    // its colour from the style or from the ambient content colour.
    Text(
        text = text,
        modifier = modifier.clickable(onClick = onClick),
        color = color,
        textAlign = textAlign,
        style = if (underline) style.underline() else style,
    )
}
