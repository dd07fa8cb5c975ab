package app.payment.expired

/** Restarts the app from its main activity, after a logout or a verified purchase. */
object ConnectionRetry : BaseNavDestination()
