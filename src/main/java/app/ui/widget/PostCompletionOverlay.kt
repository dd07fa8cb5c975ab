package app.ui.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shape.ButtonLabel
import widget.buttons.ButtonPrimary

/** The closing part of a finished-content screen: its one primary action, full width. */
@Composable
fun PostCompletionOverlay(primaryLabel: String, onPrimary: () -> Unit, modifier: Modifier = Modifier) {
    ButtonPrimary(ButtonLabel(primaryLabel), onPrimary, modifier.padding(16.dp).fillMaxWidth())
}
