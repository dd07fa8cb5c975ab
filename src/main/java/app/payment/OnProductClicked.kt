package app.payment

data class OnProductClicked(val productId: String) : PaywallEvent()
