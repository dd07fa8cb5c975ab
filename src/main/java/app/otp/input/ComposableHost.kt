/*
 * Lays out a centred row of code cells, one for each position up to length. For each position it
 * takes that character of value, or an empty string past its end, and marks the cell at index
 * value.length as focused. The runtime type of cellStyle picks the underlined or outlined
 * container, and only the outlined one receives the inner text field.
 */
package app.otp.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

class ComposableHost(
     val length: Int,
     val value: String,
     val cellStyle: InputStyle,
     val textStyle: TextStyle,
     val enabled: Boolean,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // If value is longer than length, the extra characters get no cell; if value.length
            // equals length, no cell is focused. With length 4 and value "12", the cells show "1",
            // "2", "", "" and the third is focused.
            repeat(length) { index ->
                val char = if (index >= value.length) "" else value[index].toString()
                // The cell right after the last entered digit is the focused one.
                val isFocused = value.length == index

                // The spacers on both sides of every cell give 16 dp between neighbours and 8 dp
                // at each end of the row.
                Spacer(Modifier.width(8.dp))

                // isError is always false here, and a style of any other subtype draws no cell but
                // still gets both spacers.
                when (cellStyle) {
                    is UnderlinedInputStyle -> underlinedDigitContainer(
                        style = cellStyle,
                        isError = false,
                        isFocused = isFocused,
                        value = char,
                        digitStyle = textStyle.copy(textAlign = TextAlign.Center),
                        enabled = enabled
                    )
                    is OutlinedInputStyle -> outlinedDigitContainer(
                        style = cellStyle,
                        isError = false,
                        isFocused = isFocused,
                        value = char,
                        digitStyle = textStyle.copy(textAlign = TextAlign.Center),
                        enabled = enabled,
                        innerTextField = innerTextField
                    )
                }

                Spacer(Modifier.width(8.dp))
            }
        }
    }
}
