package app.payment2

/** Opens the terms of use. */
object NavigateToTermsOfUse : BaseState()
