/*
 * Keeps the suspended state of DailyPrayerHighlights.completePrayerActivity. result holds the
 * value the coroutine resumes with, and the other fields hold values saved across a suspension.
 * invokeSuspend re-enters the method with this object.
 */
package app.lesson;

import app.lesson2.LessonState;
import app.model.BeginningVersion;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChoiceContinuation extends ContinuationImpl {
    public LessonState jobRef;
    public final DailyPrayerHighlights owner;
    public Object result;
    public String choiceRef;
    public int stateFlags;
    public BeginningVersion requestRef;

    public ChoiceContinuation(DailyPrayerHighlights obj, Continuation completion) {
        super(completion);
        this.owner = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of the state counter before re-entering, which marks the call as a
        // resumption of saved state.
        this.stateFlags |= Integer.MIN_VALUE;
        return owner.completePrayerActivity(null, null, this);
    }
}
