/*
 * Builds themed Compose text inputs: a multi-line chat composer, a single-line text field and a
 * password field, all routed through two CustomInputField overloads that wrap BasicTextField in a
 * Material 3 decoration box. The wrappers fix size, shape, keyboard options and TextFieldColors,
 * then delegate. CustomInputField forces the text color, paints a background that animates between
 * two colors on focus, and draws a 2 dp border whose color depends on focus and, in the String
 * overload, on error. Every color and the body text style come from LocalExtendedColors and
 * LocalExtendedTypography, so nothing here composes without those locals holding the extended
 * theme types. Focus is read in two places: from the interaction source inside CustomInputField,
 * and through onFocusChanged in the wrappers, which keep their own flag for label size and error
 * container color.
 */
package app.widget.input

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.flow2.toTextStyle
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography

/**
 * Multi-line message composer over the TextFieldValue overload, so the caller owns the selection
 * and composition range as well as the text. The IME shows a Send key and pressing it calls
 * onKeyboardAction. The field starts at one line and grows to at most 8 lines before its content
 * scrolls. The trailing icon is placed by the decoration box.
 */
@Composable
fun ChatInputField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    trailingIcon: @Composable () -> Unit,
    onKeyboardAction: () -> Unit,
    onFocusChanged: (FocusState) -> Unit,
    modifier: Modifier
) {
    // The caller's modifier comes first, then full width, a 56 dp minimum height and 16 dp
    // horizontal padding. CustomInputField appends its background and border after this chain, so
    // the painted box and its border sit inside that padding, 16 dp in from each side, rather than
    // at the outer edge.
    CustomInputField(
        value = value,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .padding(horizontal = 16.dp)
            .onFocusChanged {
                // The raw FocusState is passed up unchanged on each focus event, and the field
                // keeps no focus flag of its own. Its visual focus handling comes from the
                // interaction source inside CustomInputField.
                onFocusChanged(it)
            },
        shape = RoundedCornerShape(12.dp),
        // Extended theme values are read through MaterialTheme and must be provided by ExtendedMaterialTheme
        colors = TextFieldDefaults.colors(
            focusedTextColor = MaterialTheme.colorScheme.run {
                // Each theme lookup throws if LocalExtendedColors does not hold an ExtendedColors,
                // because the safe cast turns a wrong type into null. colorScheme is only the run
                // receiver; the value comes from LocalExtendedColors.
                LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            }.foregroundPrimary,
            unfocusedTextColor = MaterialTheme.colorScheme.run {
                LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            }.foregroundPrimary,
            unfocusedContainerColor = MaterialTheme.colorScheme.run {
                // The container colors match the background CustomInputField paints itself:
                // backgroundSecondary when unfocused and backgroundPrimary when focused. Changing
                // one without the other makes the decoration box container and the painted
                // background disagree.
                LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            }.backgroundSecondary,
            focusedContainerColor = MaterialTheme.colorScheme.run {
                LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            }.backgroundPrimary,
            cursorColor = MaterialTheme.colorScheme.run {
                // This value goes into TextFieldColors. The caret BasicTextField actually draws
                // gets its color from the cursorBrush in CustomInputField, which is also
                // staticBrand.
                LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            }.staticBrand,
        ),
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            autoCorrectEnabled = true,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Send,
        ),
        keyboardActions = KeyboardActions(onSend = { onKeyboardAction() }),
        textStyle = MaterialTheme.typography.run {
            // Throws like the color lookups when LocalExtendedTypography holds no
            // ExtendedTypography. The body style is converted through toTextStyle.
            LocalExtendedTypography.current as? ExtendedTypography
                ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        }.bodyMedium.toTextStyle(),
        contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        onValueChange = { onValueChange(it) },
        trailingIcon = { trailingIcon() },
        maxLines = 8
    )
}

/**
 * Overload for TextFieldValue state with no label or error state. singleLine is fixed to false and
 * minLines to 1, and most styling parameters have no default, so callers such as ChatInputField
 * must supply them all. Focus styling is driven by interactionSource, which is shared with
 * BasicTextField and the decoration box so all three see the same focus.
 */
@Composable
fun CustomInputField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle,
    trailingIcon: @Composable (() -> Unit)?,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    maxLines: Int,
    shape: Shape,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: TextFieldColors,
    contentPadding: PaddingValues,
) {
    // Taken from the extended theme regardless of what the caller's textStyle or colors specify.
    val textColor = MaterialTheme.colorScheme.run {
        LocalExtendedColors.current as? ExtendedColors
            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    }.foregroundPrimary
    // merge lets the non-unspecified values of the argument win. A textStyle with 16 sp and a red
    // color therefore keeps its 16 sp but is drawn in foregroundPrimary.
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))

    // Reading .value during composition subscribes to the focus state, so gaining or losing focus
    // recomposes this function. The background, border and decoration box then follow.
    val isFocused = interactionSource.collectIsFocusedAsState().value
    val color = if (isFocused) {
        MaterialTheme.colorScheme.run {
            LocalExtendedColors.current as? ExtendedColors
                ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        }.backgroundPrimary
    } else {
        MaterialTheme.colorScheme.run {
            LocalExtendedColors.current as? ExtendedColors
                ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        }.backgroundSecondary
    }
    // Returns animated State, so a focus switch fades between the two background colors instead of
    // jumping. The value is read in the modifier below.
    val colorAnimated = animateColorAsState(color)
    // There is no error branch in this overload. Focused gives a staticBrand border, and unfocused
    // gives a transparent one that keeps the 2 dp width but shows nothing.
    val borderColor = if (isFocused) {
        MaterialTheme.colorScheme.run {
            LocalExtendedColors.current as? ExtendedColors
                ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        }.staticBrand
    } else {
        Color.Transparent
    }

    // BasicTextField edits the value and draws the text. The decorationBox lambda wraps
    // innerTextField with Material padding, the trailing icon and the indicator, based on the same
    // value and interaction source.
    BasicTextField(
        value = value,
        modifier = modifier
            .background(colorAnimated.value, shape)
            .border(2.dp, animateColorAsState(borderColor).value, shape),
        onValueChange = onValueChange,
        enabled = enabled,
        textStyle = mergedTextStyle,
        cursorBrush = SolidColor(
            MaterialTheme.colorScheme.run {
                // Fixes the caret color to staticBrand. This brush, not colors.cursorColor, is
                // what BasicTextField uses for the caret.
                LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            }.staticBrand
        ),
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = false,
        maxLines = maxLines,
        minLines = 1,
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value = value.text,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = false,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                trailingIcon = trailingIcon,
                colors = colors,
                contentPadding = contentPadding
            )
        },
    )
}

/**
 * String overload that adds a label, an error flag, a configurable single-line mode and minLines.
 * Its defaults follow Material TextFieldDefaults for shape and colors, with 16 dp horizontal and 4
 * dp vertical padding. Background, text color and cursor behave as in the TextFieldValue overload.
 */
@Composable
fun CustomInputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = LocalTextStyle.current,
    label: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    shape: Shape = TextFieldDefaults.shape,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: TextFieldColors = TextFieldDefaults.colors(),
    contentPadding: PaddingValues = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
) {
    val textColor = MaterialTheme.colorScheme.run {
        LocalExtendedColors.current as? ExtendedColors
            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    }.foregroundPrimary
    // As in the other overload, the extended foregroundPrimary overrides any color carried by
    // textStyle.
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))

    // Focus is read from the interaction source given to BasicTextField. A caller passing its own
    // MutableInteractionSource can observe the same focus state from outside.
    val isFocused = interactionSource.collectIsFocusedAsState().value
    val color = if (isFocused) {
        MaterialTheme.colorScheme.run {
            LocalExtendedColors.current as? ExtendedColors
                ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        }.backgroundPrimary
    } else {
        MaterialTheme.colorScheme.run {
            LocalExtendedColors.current as? ExtendedColors
                ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        }.backgroundSecondary
    }
    // Animates between backgroundPrimary when focused and backgroundSecondary when not.
    val colorAnimated = animateColorAsState(color)
    // Error takes priority over focus. With isError true the border is errorSolid800 even while
    // focused, with isError false and focus it is staticBrand, and with neither it is transparent.
    // The animated border color fades between these.
    val borderColor = when {
        (isError) -> MaterialTheme.colorScheme.run {
            LocalExtendedColors.current as? ExtendedColors
                ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        }.errorSolid800
        isFocused -> MaterialTheme.colorScheme.run {
            LocalExtendedColors.current as? ExtendedColors
                ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        }.staticBrand
        else -> Color.Transparent
    }

    // singleLine and the interaction source go to both BasicTextField and DecorationBox, so the
    // editor's line mode and the decoration's layout and focus state stay the same.
    BasicTextField(
        value = value,
        modifier = modifier
            .background(colorAnimated.value, shape)
            .border(2.dp, animateColorAsState(borderColor).value, shape),
        onValueChange = onValueChange,
        enabled = enabled,
        textStyle = mergedTextStyle,
        cursorBrush = SolidColor(
            MaterialTheme.colorScheme.run {
                // The caret is staticBrand even when isError is true. The errorCursorColor in
                // colors does not reach this brush.
                LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            }.staticBrand
        ),
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                isError = isError,
                label = label,
                trailingIcon = trailingIcon,
                colors = colors,
                contentPadding = contentPadding
            )
        },
    )
}

/**
 * Single-line labelled field with no auto-capitalization and no autocorrect. The caller sets the
 * keyboard type and IME action, and no keyboardActions are passed, so the default
 * KeyboardActions() applies. The parameter named enabled is forwarded as isError, so true switches
 * on the error border and error colors. CustomInputField's own enabled keeps its default of true,
 * so the field stays editable either way.
 */
@Composable
fun InputTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholderText: String,
    keyboardType: KeyboardType,
    imeAction: ImeAction,
    modifier: Modifier = Modifier,
    enabled: Boolean = false
) {
    // Remembered across recompositions and set only by onFocusChanged. Reading it during
    // composition recomposes on change. It decides the label size: bodySmall when focused or when
    // value is non-empty, bodyLarge otherwise. An empty unfocused field shows a bodyLarge label,
    // while typing "a" keeps bodySmall after focus leaves.
    val isFocused = remember { mutableStateOf(false) }

    // Here onFocusChanged sits before the 16 dp padding. It still sees every focus change of the
    // field, because padding does not affect focus events.
    CustomInputField(
        value = value,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .onFocusChanged {
                // Only the boolean is kept. It feeds the label style and errorContainerColor, both
                // of which are read in composition.
                isFocused.value = it.isFocused
            }
            .padding(horizontal = 16.dp),
        shape = RoundedCornerShape(12.dp),
        colors = TextFieldDefaults.colors(
            focusedTextColor = MaterialTheme.colorScheme.run {
                LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            }.foregroundPrimary,
            unfocusedTextColor = MaterialTheme.colorScheme.run {
                LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            }.foregroundPrimary,
            unfocusedContainerColor = MaterialTheme.colorScheme.run {
                LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            }.backgroundSecondary,
            focusedContainerColor = MaterialTheme.colorScheme.run {
                LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            }.backgroundPrimary,
            cursorColor = MaterialTheme.colorScheme.run {
                LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            }.staticBrand,
            errorLabelColor = MaterialTheme.colorScheme.run {
                // The error colors here only apply while isError is true, which in this function
                // means the enabled argument is true. The decoration box then uses them for the
                // label, cursor color entry and indicator.
                LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            }.errorSolid800,
            errorCursorColor = MaterialTheme.colorScheme.run {
                LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            }.errorSolid800,
            errorIndicatorColor = MaterialTheme.colorScheme.run {
                LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            }.errorSolid800,
            errorContainerColor = if (isFocused.value) {
                // The container color in the error state depends on the local focus flag:
                // backgroundSecondary while focused, backgroundPrimary otherwise.
                MaterialTheme.colorScheme.run {
                    LocalExtendedColors.current as? ExtendedColors
                        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                }.backgroundSecondary
            } else {
                MaterialTheme.colorScheme.run {
                    LocalExtendedColors.current as? ExtendedColors
                        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                }.backgroundPrimary
            },
        ),
        textStyle = MaterialTheme.typography.run {
            // Same lookup as the colors; the extended bodyMedium is converted with toTextStyle.
            // The label Text below uses MaterialTheme.typography directly instead.
            LocalExtendedTypography.current as? ExtendedTypography
                ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        }.bodyMedium.toTextStyle(),
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.None,
            autoCorrectEnabled = false,
            keyboardType = keyboardType,
            imeAction = imeAction
        ),
        onValueChange = { onValueChange(it) },
        label = {
            Text(
                text = placeholderText,
                style = if (isFocused.value || value.isNotEmpty()) MaterialTheme.typography.bodySmall else MaterialTheme.typography.bodyLarge
            )
        },
        isError = enabled,
        singleLine = true,
    )
}

/**
 * Single-line password field built on the String CustomInputField. Masking is controlled by the
 * caller: passwordVisible true shows plain text, and false applies PasswordVisualTransformation,
 * which displays each character as a bullet. trailingIcon is a click handler, not a composable.
 * Tapping the icon only calls it, so the caller must flip passwordVisible for anything to change.
 * As in InputTextField, enabled is forwarded as isError.
 */
@Composable
fun PasswordInputField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholderText: String,
    trailingIcon: () -> Unit,
    passwordVisible: Boolean,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Password,
    imeAction: ImeAction = ImeAction.Done,
    enabled: Boolean = false
) {
    // Local focus flag, updated by onFocusChanged and used for the label size and the error
    // container color exactly as in InputTextField.
    val isFocused = remember { mutableStateOf(false) }

    // The default keyboardType is Password and the default imeAction is Done. Autocorrect and
    // capitalization are turned off so the IME does not alter the typed password.
    CustomInputField(
        value = value,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .onFocusChanged {
                isFocused.value = it.isFocused
            }
            .padding(horizontal = 16.dp),
        textStyle = MaterialTheme.typography.run {
            // Any color this style carries is replaced by foregroundPrimary inside
            // CustomInputField.
            LocalExtendedTypography.current as? ExtendedTypography
                ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        }.bodyMedium.toTextStyle(),
        shape = RoundedCornerShape(12.dp),
        colors = TextFieldDefaults.colors(
            focusedTextColor = MaterialTheme.colorScheme.run {
                LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            }.foregroundPrimary,
            unfocusedTextColor = MaterialTheme.colorScheme.run {
                LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            }.foregroundPrimary,
            unfocusedContainerColor = MaterialTheme.colorScheme.run {
                LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            }.backgroundSecondary,
            focusedContainerColor = MaterialTheme.colorScheme.run {
                LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            }.backgroundPrimary,
            cursorColor = MaterialTheme.colorScheme.run {
                LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            }.staticBrand,
            errorLabelColor = MaterialTheme.colorScheme.run {
                LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            }.errorSolid800,
            errorCursorColor = MaterialTheme.colorScheme.run {
                LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            }.errorSolid800,
            errorIndicatorColor = MaterialTheme.colorScheme.run {
                LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            }.errorSolid800,
            errorContainerColor = if (isFocused.value) {
                // Same error-state container choice as InputTextField: backgroundSecondary while
                // focused, backgroundPrimary otherwise.
                MaterialTheme.colorScheme.run {
                    LocalExtendedColors.current as? ExtendedColors
                        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                }.backgroundSecondary
            } else {
                MaterialTheme.colorScheme.run {
                    LocalExtendedColors.current as? ExtendedColors
                        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                }.backgroundPrimary
            },
        ),
        visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.None,
            autoCorrectEnabled = false,
            keyboardType = keyboardType,
            imeAction = imeAction
        ),
        onValueChange = { onValueChange(it) },
        label = {
            Text(
                text = placeholderText,
                style = if (isFocused.value || value.isNotEmpty()) MaterialTheme.typography.bodySmall else MaterialTheme.typography.bodyLarge
            )
        },
        trailingIcon = {
            IconButton(onClick = trailingIcon) {
                // The icon mirrors passwordVisible: Visibility while the text is shown and
                // VisibilityOff while it is masked. contentDescription is null, so no spoken label
                // is attached.
                Icon(
                    imageVector = if (passwordVisible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                    contentDescription = null
                )
            }
        },
        isError = enabled,
        singleLine = true,
    )
}

val Int.nonScaledSp: TextUnit
    @Composable get() = (this / LocalDensity.current.fontScale).sp
