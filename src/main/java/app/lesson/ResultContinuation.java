/*
 * Keeps the suspended state of DailyPrayerHighlights.updateHighlight. invokeSuspend resumes it by
 * calling the method again with this continuation.
 */
package app.lesson;

import app.lesson2.LessonState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public LessonState jobRef;
    public final DailyPrayerHighlights owner;
    public Object result;
    public int stateFlags;

    public ResultContinuation(DailyPrayerHighlights obj, Continuation completion) {
        super(completion);
        this.owner = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the state counter as resumed.
        this.stateFlags |= Integer.MIN_VALUE;
        return owner.updateHighlight(null, null, this);
    }
}
