/*
 * Event carrying the id of the product the user tapped.
 */
package app.ui.state

data class OnProductClicked(val productId: String) : StateListenerImpl()
