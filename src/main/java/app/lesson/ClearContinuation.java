/*
 * Keeps the suspended state of DailyPrayerHighlights.createHighlight between suspension points.
 * invokeSuspend resumes it by calling that method again with this object as its continuation.
 */
package app.lesson;

import app.lesson2.LessonState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {
    public LessonState jobRef;
    public final DailyPrayerHighlights owner;
    public Object result;
    public int stateFlags;

    public ClearContinuation(DailyPrayerHighlights obj, Continuation completion) {
        super(completion);
        this.owner = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to flag a resumption, not a fresh call.
        this.stateFlags |= Integer.MIN_VALUE;
        return owner.createHighlight(null, null, this);
    }
}
