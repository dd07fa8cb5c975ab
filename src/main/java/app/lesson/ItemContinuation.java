/*
 * Keeps the suspended state of NarrationOptionResolver.restoreSelection, including a saved access
 * item. invokeSuspend stores the resumed value and calls the method again with itself.
 */
package app.lesson;

import app.lesson2.LessonState;
import app.experiments.PremiumListeningAccess;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemContinuation extends ContinuationImpl {
    public LessonState jobRef;
    public final NarrationOptionResolver owner;
    public Object result;
    public PremiumListeningAccess itemRef;
    public int stateFlags;

    public ItemContinuation(NarrationOptionResolver obj, Continuation completion) {
        super(completion);
        this.owner = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so that re-entry resumes the saved state instead of starting over.
        this.stateFlags |= Integer.MIN_VALUE;
        return owner.restoreSelection(null, this);
    }
}
