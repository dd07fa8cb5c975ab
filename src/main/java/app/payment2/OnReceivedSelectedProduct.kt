/*
 * Message carrying the id of a product received as selected.
 */
package app.payment2

data class OnReceivedSelectedProduct(val productId: String) : BaseState()
