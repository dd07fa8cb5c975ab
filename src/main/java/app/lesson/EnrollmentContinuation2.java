/*
 * Saves the state of a suspended BeldeFenState.handleEnrollment call: its resume value, a label,
 * the LessonState and a OneTimeAction. On resumption it records the result, sets the label's sign
 * bit and re-enters handleEnrollment with a null first argument and itself.
 */
package app.lesson;

import app.content.model.OneTimeAction;
import app.lesson2.LessonState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class EnrollmentContinuation2 extends ContinuationImpl {
    public OneTimeAction session;

    public Object result;

    public final BeldeFenState owner;

    public int label;

    public LessonState lesson;

    public EnrollmentContinuation2(BeldeFenState beldeFenState, Continuation continuation) {
        super(continuation);
        owner = beldeFenState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // the sign bit tells the owner that it is being resumed
        label |= IntCompanionObject.MIN_VALUE;
        return owner.handleEnrollment(null, this);
    }
}
