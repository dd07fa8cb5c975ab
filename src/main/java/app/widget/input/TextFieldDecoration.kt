/*
 * Supplies the decoration lambda for a text field, passing stored settings and the innerTextField
 * it receives to TextFieldDefaults.DecorationBox. A $dirty value built from $changed decides
 * whether the body runs or is skipped. Leading icon, placeholder, prefix, suffix and supporting
 * text are always null.
 */
package app.widget.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.jvm.functions.Function3 as ThreeArgFunction

public class TextFieldDecoration (
    val text: String,
    val enabled: Boolean,
    val singleLine: Boolean,
    val visualTransformation: VisualTransformation,
    val interactionSource: MutableInteractionSource,
    val isError: Boolean,
    val label: Function2<Composer,Int,Unit>,
    val trailingIcon: Function2<Composer,Int,Unit>,
    val colors: TextFieldColors,
    val contentPadding: PaddingValues,
) : ThreeArgFunction<Function2<Composer,Int,Unit>,Composer,Int,Unit> {
    override fun invoke(
        innerTextField: Function2<Composer, Int, Unit>,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        val `$dirty`: Int
        // When bits 0b0110 of $changed are empty, the composer compares the innerTextField
        // instance: changed sets 0b0100, same sets 0b0010; e.g. $changed = 0 with an unchanged
        // lambda gives $dirty = 2.
        if ((`$changed` and 0b0110) == 0) {
            `$dirty` = `$changed` or (if (`$composer`.changedInstance(innerTextField)) 0b0100 else 0b0010)
        } else {
            `$dirty` = `$changed`
        }
        // Skips only when the masked $dirty equals 0b010010; e.g. $changed = 18 keeps $dirty = 18,
        // and 18 and 19 = 18, so the composer may skip, while $dirty = 2 gives 2 and the body
        // runs.
        if (`$composer`.shouldExecute((`$dirty` and 0b010011) != 0b010010, `$dirty` and 0b0001)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -944894496,
                    `$dirty`,
                    -1,
                    "com.lanrilio.core.ui.widget.input.CustomInputField.<anonymous> (InputTextField.kt:135)"
                )
            }
            // Shifting $dirty left by 3 and masking with 0b01110000 moves its bits 1 to 3 into
            // bits 4 to 6; e.g. $dirty = 4 becomes 32.
            TextFieldDefaults.DecorationBox(
                value = text,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                isError = isError,
                leadingIcon = null,
                trailingIcon = trailingIcon,
                colors = colors,
                contentPadding = contentPadding,
                container = ComposableSingletons.container,
                placeholder = null,
                prefix = null,
                suffix = null,
                supportingText = null,
                label = label,
                composer =`$composer`,
                changed= `$dirty` shl 3 and 0b01110000,
                changed1 = 0b0110_1100_0000_0000_0000_0000_0000,
                default = 0b0111_1000_0000_0000
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            `$composer`.skipToGroupEnd()
        }
    }

}
