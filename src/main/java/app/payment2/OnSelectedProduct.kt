/*
 * Message sent by a product card tap, carrying that product's id.
 */
package app.payment2

data class OnSelectedProduct(val productId: String) : BaseState()
