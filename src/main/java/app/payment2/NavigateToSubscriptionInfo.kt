package app.payment2

/** Opens the subscription information page. */
object NavigateToSubscriptionInfo : BaseState()
