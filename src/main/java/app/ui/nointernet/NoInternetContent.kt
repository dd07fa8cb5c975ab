package app.ui.nointernet

import androidx.compose.runtime.Composable
import app.compose.error.ButtonAction
import app.compose.error.ChipContentState
import app.compose.error.Content
import app.shape.ButtonLabel
import app.ui.widget.AppScaffold
import com.lanrilio.R

/** The no-internet screen's body: the message and a button that tries again ([onRetry]). */
@Composable
fun NoInternetContent(onRetry: () -> Unit) {
    AppScaffold {
        Content(ChipContentState.NoInternet, action = ButtonAction(ButtonLabel(R.string.no_internet_screen_btn), onRetry))
    }
}
