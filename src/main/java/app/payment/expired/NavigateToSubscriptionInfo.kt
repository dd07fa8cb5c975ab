package app.payment.expired

/** Opens the subscription information page. */
object NavigateToSubscriptionInfo : BaseNavEventHandler()
