package app.payment.expired

/** Opens the terms of use. */
object NavigateToTermsOfUse : BaseNavEventHandler()
