/*
 * Holds the suspension progress of ChatMessageLoader.loadMessages, so that resuming re-enters that
 * method where it stopped.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendedStateB extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChatMessageLoader owner;

    public SuspendedStateB(ChatMessageLoader owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption. Under the Kotlin
        // coroutine convention, that lets loadMessages reuse this object and its saved label and
        // result instead of starting fresh.
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.loadMessages(0, null, this);
    }
}
