/*
 * Pairs a MessageType with an event that may be null.
 */
package analytics2

import analytics2.event.Event

data class WriteQueueMessage(val type: MessageType, val event: Event?) {
}
