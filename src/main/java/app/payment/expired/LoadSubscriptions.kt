package app.payment.expired

/** Loads the plans from Play and the backend; sent once when the screen opens. */
object LoadSubscriptions : BaseNavEventHandler()
