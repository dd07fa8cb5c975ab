/*
 * A function reference object whose invocation builds a new Entry with no arguments.
 */
package journal.entry

import kotlin.jvm.internal.FunctionReferenceImpl

object EntryFactoryRef : FunctionReferenceImpl(
    0,
    Entry::class.java,
    "<init>",
    "<init>()V",
    0,
), Function0<Any?> {
    override fun invoke(): Any? = Entry()
}
