/*
 * Keeps the suspended state of NarrationOptionResolver.showOptionPicker, including a list built
 * before suspending. invokeSuspend resumes by calling that method again with this object.
 */
package app.lesson;

import app.lesson2.LessonState;
import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
    public LessonState jobRef;
    public final NarrationOptionResolver owner;
    public Object result;
    public ArrayList items;
    public int stateFlags;

    public ListContinuation(NarrationOptionResolver obj, Continuation completion) {
        super(completion);
        this.owner = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the counter as resumed.
        this.stateFlags |= Integer.MIN_VALUE;
        return owner.showOptionPicker(null, this);
    }
}
