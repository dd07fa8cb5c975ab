/*
 * Provides two thin wrappers over CustomInputField that both fix single-line input, a Text label
 * and full width. Because fillMaxWidth comes before padding, each field spans the width minus 16
 * dp on each side. The plain field takes its keyboard type and IME action from the caller. The
 * password field fixes the password keyboard and leaves visibility to the caller, who must flip
 * isPasswordHidden when the toggle callback fires; neither wrapper keeps any state.
 */
package app.widget.input

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.theme.locals.extendedColors
import com.lanrilio.R

/** A one-line labelled text field of a form, marked when [isError]. */
@Composable
fun inputTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    keyboardType: KeyboardType,
    imeAction: ImeAction,
    isError: Boolean,
    modifier: Modifier = Modifier,
) = CustomInputField(
    value = value,
    onValueChange = onValueChange,
    label = { Text(label) },
    isError = isError,
    keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
    singleLine = true,
    modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
)

/** A labelled password field with the eye button that shows or hides what is typed. */
@Composable
fun passwordInputField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    isError: Boolean,
    onTogglePasswordVisibility: () -> Unit,
    isPasswordHidden: Boolean,
    modifier: Modifier = Modifier,
) = CustomInputField(
    value = value,
    onValueChange = onValueChange,
    label = { Text(label) },
    isError = isError,
    visualTransformation = if (isPasswordHidden) PasswordVisualTransformation() else VisualTransformation.None,
    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
    trailingIcon = {
        IconButton(onClick = onTogglePasswordVisibility) {
            // A hidden password shows the slashed eye and a visible one shows the open eye. The
            // icon only mirrors isPasswordHidden, so it changes only after the caller updates that
            // flag.
            Icon(
                painter = painterResource(if (isPasswordHidden) R.drawable.ic_eye_slash else R.drawable.ic_eye),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            )
        }
    },
    singleLine = true,
    modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
)
