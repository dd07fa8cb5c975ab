/*
 * UI event that carries a clicked Node as a value-compared data class.
 */
package app.journey

data class BeldeFenClicked(val node: Node) : UiEvent()
