/*
 * Holds the suspended state of HttpUriFetcher.fetch: two saved references, the resumed result and
 * a label; resuming marks the label's sign bit and re-enters fetch.
 */
package app.net

import app.coroutine.ContinuationFrame
import kotlin.jvm.internal.Ref

class FetchContinuation(
    val owner: HttpUriFetcher,
    completion: ContinuationFrame?
) : ContinuationFrame(completion) {
    var firstRef: Ref.ObjectRef<*>? = null
    var secondRef: Ref.ObjectRef<*>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(value: Any?): Any? {
        this.result = value
        this.label = this.label or Int.MIN_VALUE
        return owner.fetch(this)
    }
}
