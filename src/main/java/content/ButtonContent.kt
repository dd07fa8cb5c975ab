package content

import widget.buttons.IndeterminateProgress

/**
 * What a button shows: a text with an optional icon (TextItem), or a progress indicator
 * (Progress, IndeterminateProgress). Progress contents are not clickable.
 */
abstract class ButtonContent {
    open val allCaps: Boolean get() = false
    open val isNonClickable: Boolean get() = false

    companion object {
        /** A button that waits: shows an indeterminate progress indicator. */
        val Loading: ButtonContent = IndeterminateProgress()
    }
}

