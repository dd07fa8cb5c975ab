package app.payment.expired

/** Buys the selected plan. */
object Purchase : BaseNavEventHandler()
