/*
 * A paywall event carrying the id of the product the user selected.
 */
package app.payment

data class OnSelectedProduct(val productId: String) : PaywallEvent()
