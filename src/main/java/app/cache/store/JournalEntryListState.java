/*
 * Resume state holding a c instance from the Sentry replay util package; resuming stores the
 * value, flags label and calls its f method with itself.
 */
package app.cache.store;

import io.sentry.android.replay.util.c;

public final class JournalEntryListState extends yl.c {
    public final c replayUtil;
    public Object result;
    public int label;

    public JournalEntryListState(c replayUtil, yl.c continuation) {
        super(continuation);
        this.replayUtil = replayUtil;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The or keeps the low bits, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.replayUtil.f(this);
    }
}
