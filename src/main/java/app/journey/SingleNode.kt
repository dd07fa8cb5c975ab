/*
 * Journey list item that holds one Node, with an id kept separate from the node's own.
 */
package app.journey

data class SingleNode(override val id: String, val node: Node) : JourneyItem()
