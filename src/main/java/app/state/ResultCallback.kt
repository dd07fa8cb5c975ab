/*
 * Bridges a ResultListener callback to a suspended coroutine. Kind 0 resumes it with the value,
 * and any other kind resumes it with the value as an exception. Calls arriving after completion
 * are ignored.
 */
package app.state

import kotlinx.coroutines.CancellableContinuation
import model.ResultListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResultCallback(

      val continuation: CancellableContinuation<Any?>,

      val kind: Int

) : ResultListener {

    override fun onResult(value: Any?) {
        when (kind) {

            0 -> {

                if (continuation.isCompleted) return

                continuation.resume(value)

            }

            else -> {

                val t = value as Throwable?

                if (continuation.isCompleted) return

                continuation.resumeWithException(t!!)
            }

        }
    }

}
