package app.payment2

/** Restarts the app from its main activity, after a logout or a verified purchase. */
object AccountLogout : BaseEvent()
