package app.payment

data class OnProductClicked(val productId: String) : PaywallEvent()

/** Contact support, offered to a user whose subscription has ended. */
data object ContactSupportClicked : PaywallEvent()
