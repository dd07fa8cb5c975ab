/*
 * Keeps the suspended state of NarrationOptionResolver.showAudioPrompt. invokeSuspend records the
 * resumed value and calls the method again, passing itself.
 */
package app.lesson;

import app.lesson2.LessonState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public LessonState jobRef;
    public final NarrationOptionResolver owner;
    public Object result;
    public int stateFlags;

    public LoadContinuation(NarrationOptionResolver obj, Continuation completion) {
        super(completion);
        this.owner = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so that re-entry resumes saved state.
        this.stateFlags |= Integer.MIN_VALUE;
        return owner.showAudioPrompt(null, this);
    }
}
