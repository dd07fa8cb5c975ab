package app.payment

import androidx.compose.runtime.Composable
import app.ui.widget.AppScaffold

/** The paywall (v2): [CatalogState] draws [state] and reports taps through [onEvent]. */
@Composable
fun PaymentContent(state: PaymentV2State, onEvent: (PaywallEvent) -> Unit) {
    AppScaffold { CatalogState(state, onEvent).Content(this) }
}
