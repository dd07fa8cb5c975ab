/*
 * Internal callback carrying the edited input value and an auto-send flag.
 */
package app.core.base

import androidx.compose.ui.text.input.TextFieldValue

internal data class InputMessageUpdated(
    val message: TextFieldValue,
    val isAutoSend: Boolean,
) : BaseCallback()
