package widget.buttons

import android.view.HapticFeedbackConstants
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import app.core.debounce
import app.theme.locals.extendedColors
import com.lanrilio.R

/**
 * An icon button that presses the activity's back: haptic feedback, then the back dispatcher of
 * the nearest owner (nothing when there is none).
 */
@Composable
fun BackButton(
    @DrawableRes iconRes: Int = R.drawable.ic_arrow_left,
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
) {
    val view = LocalView.current
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Rebuilt only when the view or the dispatcher instance changes.
    val onBack: () -> Unit = remember(view, dispatcher) {
        {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            dispatcher?.onBackPressed()
        }
    }
    IconButton(onClick = debounce(onBack), modifier = modifier) {
        Icon(painterResource(iconRes), contentDescription = "back_button", tint = tint)
    }
}
