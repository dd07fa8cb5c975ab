package app.payment.expired

/** Has the backend verify the subscription that the Play account already owns. */
object RestorePurchases : BaseNavEventHandler()
