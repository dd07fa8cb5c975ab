/*
 * Journey list item that pairs a left and a right Node under one id.
 */
package app.journey

data class DualNodes(override val id: String, val leftNode: Node, val rightNode: Node) : JourneyItem()
