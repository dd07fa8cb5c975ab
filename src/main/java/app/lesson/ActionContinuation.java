/*
 * Saves the state of a suspended BeldeFenState.handleAction call: the value it resumes with, a
 * resume label and the current LessonState. When resumed, it stores the result, flags the label
 * and calls handleAction again with a null first argument and itself.
 */
package app.lesson;

import app.lesson2.LessonState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class ActionContinuation extends ContinuationImpl {
    public Object result;

    public final BeldeFenState owner;

    public int label;

    public LessonState lesson;

    public ActionContinuation(BeldeFenState beldeFenState, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        owner = beldeFenState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // the sign bit tells the owner that it is being resumed
        label |= IntCompanionObject.MIN_VALUE;
        return owner.handleAction(null, this);
    }
}
