/*
 * Resume object for PrayerActivityLoader.getPrayerActivity. It keeps one String between calls and
 * re-enters that method on resumption.
 */
package app.data.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public String L$0;
    public Object result;
    public int label;
    public final PrayerActivityLoader this$0;

    public ResultContinuation(PrayerActivityLoader prayerActivityLoader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = prayerActivityLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label keeps its step bits and gains the sign bit. getPrayerActivity then receives null,
        // null and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getPrayerActivity(null, null, this);
    }
}
