package app.payment2

/** Buys the plan with [productId] at once. */
data class UserContinuedWithProduct(val productId: String) : BaseState()
