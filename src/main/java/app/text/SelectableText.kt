package app.text

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** Text that the reader can select and copy (the article blocks). */
@Composable
fun SelectableText(text: String, style: TextStyle, modifier: Modifier = Modifier) {
    SelectionContainer(modifier = modifier) {
        Text(text = text, style = style)
    }
}
