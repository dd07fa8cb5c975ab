/*
 * Draws a text field's label as a composable function object whose size depends on the field's
 * content and focus state. On each call the composer decides from the $changed bits whether to run
 * the body or skip it. When it runs, a bodyMedium style of size 12 or 15 is chosen inside a keyed
 * replace group, passed through animateTextStyleAsState and handed to Text with the tertiary
 * foreground color. Trace events wrap the body only while tracing is active.
 */
package app.widget.input

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.TextStyle
import app.animation.animateTextStyleAsState
import app.theme.Body2Medium
import app.theme.BodyRegular
import app.theme.foregroundTertiary

/**
 * Fields are read on every call; focused is read through .value, so its state at composition time
 * decides the size.
 */
public class StyledInputText (
    val content: String,
    val label: String,
    val focused: MutableState<Boolean>,
    val variant : Int,
) : Function2<Composer,Int,Unit>{
    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int
    ) {
        // Variant 0 and every other value take branches that draw the same label; only trace and
        // group keys differ.
        when(variant){
            0 -> {
                // Runs the body unless the two low bits equal 0b10; e.g. $changed = 2 gives 2 and
                // 3 = 2, so the composer may skip and the else branch calls skipToGroupEnd.
                if (`$composer`.shouldExecute((`$changed` and 0b0011) != 0b0010, `$changed` and 0b0001)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -630448954,
                            `$changed`,
                            -1,
                            "com.lanrilio.core.ui.widget.input.InputTextField.<anonymous> (InputTextField.kt:343)"
                        )
                    }
                    val baseTextStyle: TextStyle
                    // Small label style unless the field is empty while the state is set
                    if (content.length > 0 || !focused.value && content.length == 0) {
                        // Each size sits in its own keyed group, so moving between 12 and 15
                        // replaces the group instead of reusing the other branch's slots; start
                        // and end calls must stay paired.
                        `$composer`.startReplaceGroup(187342155)
                        baseTextStyle = MaterialTheme.typography.bodyMedium
                            .copy(fontSize = getNonScaledSp(`$composer`, 12))
                        `$composer`.endReplaceGroup()
                    }

                    else {
                        `$composer`.startReplaceGroup(187460265)
                        baseTextStyle = MaterialTheme.typography.bodyMedium
                            .copy(fontSize = getNonScaledSp(`$composer`, 15))
                        `$composer`.endReplaceGroup()
                    }
                    val initialStyle = baseTextStyle
                    val textStyle = initialStyle.animateTextStyleAsState(`$composer`)
                    Text(
                        text = label,
                        color = MaterialTheme.colorScheme.foregroundTertiary,
                        style = textStyle.value
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping still moves the composer past this group so later groups line up.
                    `$composer`.skipToGroupEnd()
                }
            }

            else -> {
                if (`$composer`.shouldExecute((`$changed` and 0b0011) != 0b0010, `$changed` and 0b0001)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -716365332,
                            `$changed`,
                            -1,
                            "com.lanrilio.core.ui.widget.input.PasswordInputField.<anonymous> (InputTextField.kt:423)"
                        )
                    }

                    val textStyle: TextStyle
                    // Same rule as the first branch: content "ab" gives 12 whatever the focus;
                    // empty content gives 12 when focus is false and 15 when true.
                    if (content.length > 0 || !focused.value && content.length == 0) {
                        `$composer`.startReplaceGroup(453033573)
                        textStyle = MaterialTheme.typography.bodyMedium
                            .copy(fontSize = getNonScaledSp(`$composer`, 12))
                        `$composer`.endReplaceGroup()
                    }
                    else {
                        `$composer`.startReplaceGroup(453151683)
                        textStyle = MaterialTheme.typography.bodyMedium
                            .copy(fontSize = getNonScaledSp(`$composer`, 15))
                        `$composer`.endReplaceGroup()
                    }
                    Text(
                        text = label,
                        style = textStyle.animateTextStyleAsState(`$composer`).value,
                        color = MaterialTheme.colorScheme.foregroundTertiary
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    `$composer`.skipToGroupEnd()
                }
            }
        }
    }
}
