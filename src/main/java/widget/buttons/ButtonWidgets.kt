/*
 * Renders a Material3 button for a ButtonContent. It adds accessibility semantics derived from the
 * content, plays a haptic tap before the click callback, and sends clicks through debounce. The
 * semantics block and the click wrapper are remembered, so they are rebuilt only when their keys
 * change. Progress content drops the button's padding.
 */
package widget.buttons

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import content.ButtonContent
import app.core.debounce

/**
 * shape and contentPadding have defaults, but contentPadding is ignored for Progress content,
 * which always gets zero padding.
 */
@Composable
fun baseButton(
    content: ButtonContent,
    onClick: () -> Unit,
    colors: ButtonColors,
    textStyle: TextStyle,
    modifier: Modifier,
    enabled: Boolean,
    shape: Shape = RoundedCornerShape(12.dp),
    contentPadding: PaddingValues =
        ButtonDefaults.ContentPadding,
) {
    // The host view is captured here so the click wrapper can fire haptic feedback on it.
    val currentView = LocalView.current
    val combinedModifier =
        modifier
            .semantics(
                properties = remember(content) {
                    // Keying on content rebuilds the semantics only when content changes.
                    {
                        // Indeterminate progress is announced as an indeterminate range, while
                        // text and progress give a text label. For example, progress 3 of max 10
                        // reads "3/10".
                        when (content) {
                            is IndeterminateProgress -> progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate
                            is TextItem -> text = AnnotatedString(content.text)
                            is Progress -> text = AnnotatedString("${content.progress}/${content.max}")
                        }
                    }
                },
            )
    // Keyed on content, view and onClick, so passing a new onClick lambda on each recomposition
    // rebuilds the wrapper each time.
    val combinedOnClick: () -> Unit =
        remember(
            content,
            currentView,
            onClick,
        ) {
            {
                currentView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                onClick()
            }
        }

    // Clicks pass through debounce before reaching the haptic wrapper.
    Button(
        modifier = combinedModifier,
        onClick = debounce(combinedOnClick),
        enabled = enabled,
        shape = shape,
        colors = colors,
        contentPadding = when (content) {
            is Progress -> PaddingValues(0.dp)
            else -> contentPadding
        },
    ) {
        // ButtonLabel draws the content using the given text style.
        ButtonLabel(
            content = content,
            textButtonStyle = textStyle,
        )
    }
}
