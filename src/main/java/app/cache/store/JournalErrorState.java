/*
 * Resume state holding a c instance from the Sentry replay util package; resuming records the
 * value, flags label and calls its g method with two nulls and itself.
 */
package app.cache.store;

import io.sentry.android.replay.util.c;

public final class JournalErrorState extends yl.c {
    public final c replayUtil;
    public Object result;
    public int label;

    public JournalErrorState(c replayUtil, yl.c continuation) {
        super(continuation);
        this.replayUtil = replayUtil;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 0 becomes Integer.MIN_VALUE, since only the sign bit is added.
        this.label |= Integer.MIN_VALUE;
        return this.replayUtil.g(null, null, this);
    }
}
