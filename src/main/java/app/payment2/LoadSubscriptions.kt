package app.payment2

/** Loads the plans and the trial from Play and the backend; sent once when the screen opens. */
object LoadSubscriptions : BaseState()
