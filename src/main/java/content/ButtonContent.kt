package content

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import widget.buttons.IndeterminateProgress
import widget.buttons.TextItem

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

/** A text label read from a string resource, with an optional icon before it. */
@Composable
fun ButtonContent.Companion.text(@StringRes textRes: Int, @DrawableRes iconRes: Int? = null): ButtonContent =
    TextItem(stringResource(textRes), iconRes)
