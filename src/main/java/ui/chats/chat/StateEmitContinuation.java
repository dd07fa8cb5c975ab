/*
 * Keeps the resumption state for LessonFlowCollector.emit; on resume it saves the incoming result,
 * flags the label and calls emit again with itself as the continuation.
 */
package ui.chats.chat;

import continuations.Continuation;
import coroutines.Completion;
import lesson.LessonFlowCollector;

public final class StateEmitContinuation extends Continuation {
    public Object result;
    public int label;
    public final LessonFlowCollector source;

    public StateEmitContinuation(LessonFlowCollector lessonFlowCollector, Completion continuation) {
        super(continuation);
        this.source = lessonFlowCollector;
    }

    @Override // continuations.Continuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting only the sign bit keeps the step in the low bits, so label 3 becomes
        // Integer.MIN_VALUE + 3.
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }

}
