package app.otp.input

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * The look of one cell of [otpInputField]: outlined ([OutlinedInputStyle]) or underlined
 * ([MeasurementSource]); [DigitContainer] draws the cell in that look.
 */
abstract class InputStyle {
    @Composable
    fun DigitContainer(scope: RowScope, isFocused: Boolean, digit: String, textStyle: TextStyle) {
        when (this) {
            is OutlinedInputStyle -> scope.outlinedDigitContainer(this, false, isFocused, digit, null, textStyle, false)
            is MeasurementSource -> scope.underlinedDigitContainer(this, false, isFocused, digit, textStyle, false)
        }
    }
}
