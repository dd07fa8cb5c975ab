/*
 * Composable lambda object with two cases selected by constructor. Case 0 forwards its seven
 * stored values plus the call-time modifier, composer and flags to ClickableKt.d. Case 1 builds a
 * text field decoration around the inner text field lambda passed at call time. Field names fit
 * case 1; in case 0 they carry click parameters, and invoke casts them back per case.
 */
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import functions.ThreeArgFunction
import app.widget.input.ComposableSingletons

class v : ThreeArgFunction {
    val caseIndex: Int
    val enabled: Boolean
    val text: Any?
    val interactionSource: Any?
    val visualTransformation: Any?
    val content: Function<*>?
    val colors: Any?
    val padding: Any?

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // In this case interactionSource holds the Role and visualTransformation the
                // long-click label. content holds the click handler, and colors and padding hold
                // the long-click and double-click handlers.
                return ClickableKt.d(
                    enabled, text as String?, interactionSource as Role?, visualTransformation as String?,
                    content as Function0<Unit>, colors as Function0<Unit>?,
                    padding as Function0<Unit>?, p1 as Modifier,
                    p2 as Composer, p3 as Int
                )
            }
            else -> {
                val textValue = text as TextFieldValue
                val transformation = visualTransformation as VisualTransformation
                val source = interactionSource as MutableInteractionSource
                val trailingIcon = content as Function2<Composer, Int, Unit>?
                val fieldColors = colors as TextFieldColors
                val contentPadding = padding as PaddingValues
                val innerTextField = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                var changed = p3 as Int
                // When the caller left the low flag bits for innerTextField unset, they are filled
                // from changedInstance: 4 if the lambda instance differs from the last
                // composition, otherwise 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changedInstance(innerTextField)) 4 else 2)
                }
                // The first argument is false only when changed and 0x13 equals 18, for example
                // changed 18. Only then may the composer skip the body to the group end.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -618195341, changed, -1,
                            "com.lanrilio.core.ui.widget.input.CustomInputField.<anonymous> (InputTextField.kt:227)"
                        )
                    }
                    // Only the text string of textValue is used. The inner field's flags are
                    // forwarded shifted left by three and masked to 0x70, while the other two flag
                    // words are fixed.
                    TextFieldDefaults.DecorationBox(
                        textValue.text, innerTextField, enabled, false, transformation, source,
                        false, null, null, null, trailingIcon,
                        null, null, null, null, fieldColors,
                        contentPadding, ComposableSingletons.lambda2 as Function2<Composer, Int, Unit>,
                        composer, changed shl 3 and 0x70, 113246208, 30720
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * Sets case 1. trailingIcon may be null and is passed unchanged as DecorationBox's trailing
     * icon.
     */
    constructor(
        textValue: TextFieldValue,
        enabled: Boolean,
        visualTransformation: VisualTransformation,
        interactionSource: MutableInteractionSource,
        trailingIcon: Function2<*, *, *>?,
        colors: TextFieldColors,
        contentPadding: PaddingValues
    ) {
        caseIndex = 1
        text = textValue
        this.enabled = enabled
        this.visualTransformation = visualTransformation
        this.interactionSource = interactionSource
        content = trailingIcon
        this.colors = colors
        padding = contentPadding
    }

    /**
     * Sets case 0 and stores the click values in fields named for the text field, in the mapping
     * listed in invoke.
     */
    constructor(
        state: Boolean,
        tap: String?,
        roleValue: Role?,
        onClick: Function0<*>,
        onLongClick: Function0<*>?,
        onDoubleClick: Function0<*>?,
        longClickLabel: String?
    ) {
        caseIndex = 0
        enabled = state
        text = tap
        interactionSource = roleValue
        visualTransformation = longClickLabel
        content = onClick
        colors = onLongClick
        padding = onDoubleClick
    }
}
