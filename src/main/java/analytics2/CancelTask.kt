/*
 * A thread that tears down an owner's channels: mode 0 stops a TagApiModelSerializer, and any
 * other mode calls cancel on c of a Timeline.
 */
package analytics2

import n1.Timeline

// Shutdown work; the mode picks which owner's channels are cancelled.
class CancelTask(val target: Any?, val mode: Int): Thread() {
  override fun run() {
    when(mode) {
      0 -> {
        val worker: TagApiModelSerializer = target as TagApiModelSerializer
        // Both channels are cancelled before running is cleared.
        worker.uploadChannel.cancel()
        worker.eventChannel.cancel()
        worker.running = false
        return
      }
      else -> {
        val t: n1.c = target as n1.c
        val timeline: Timeline = t.timeline as Timeline
        timeline.c.cancel()
      }
    }
  }
}
