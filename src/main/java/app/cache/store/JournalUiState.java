/*
 * Resume state holding a c instance from the Sentry replay util package; resuming saves the value,
 * flags label and calls its k method with itself.
 */
package app.cache.store;

import io.sentry.android.replay.util.c;

public final class JournalUiState extends yl.c {
    public final c replayUtil;
    public Object result;
    public int label;

    public JournalUiState(c replayUtil, yl.c continuation) {
        super(continuation);
        this.replayUtil = replayUtil;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing the sign bit keeps the low bits: label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.replayUtil.k(this);
    }
}
