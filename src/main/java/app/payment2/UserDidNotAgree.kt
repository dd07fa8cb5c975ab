package app.payment2

/** Switches between the trial and the monthly plan. */
object UserDidNotAgree : BaseState()
