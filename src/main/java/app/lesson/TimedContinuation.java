/*
 * Keeps the suspended state of DailyPrayerHighlights.deleteHighlight, including the highlight
 * being removed. invokeSuspend stores the resumed value and re-enters the method with this object.
 */
package app.lesson;

import app.highlights.TextHighlight;
import app.lesson2.LessonState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedContinuation extends ContinuationImpl {
    public LessonState jobRef;
    public final DailyPrayerHighlights owner;
    public Object result;
    public int stateFlags;
    public TextHighlight request;

    public TimedContinuation(DailyPrayerHighlights obj, Continuation completion) {
        super(completion);
        this.owner = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so that re-entry is treated as a resumption.
        this.stateFlags |= Integer.MIN_VALUE;
        return owner.deleteHighlight(null, null, this);
    }
}
