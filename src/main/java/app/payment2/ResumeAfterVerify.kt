package app.payment2

/** Buys the selected plan. */
object ResumeAfterVerify : BaseState()
