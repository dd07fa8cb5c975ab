/*
 * Event carrying the chosen product's id, with data-class value equality.
 */
package app.payment.expired

data class OnSelectedProduct(val productId: String) : BaseNavEventHandler()
