package app.payment.expired

/** Opens the e-mail client to write to support. */
object ContactSupport : BaseNavEventHandler()
