/*
 * Holds a lock object and a blocking queue capped at 512 events.
 */
package analytics3

import java.util.concurrent.ArrayBlockingQueue

class EventQueue {
    private val lock = Any()
    private val queue = ArrayBlockingQueue<AnalyticsEvent>(512)
}
