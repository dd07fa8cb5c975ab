/*
 * Resume state for a ClipboardAction collector: it keeps the collector and, when resumed, stores
 * the value, flags label and calls emit with null and itself.
 */
package app.cache.store;

import app.lesson.ClipboardAction;

import wl.b;

public final class FlowEmitContinuation extends yl.c {
    public final ClipboardAction collector;
    public Object result;
    public int label;

    public FlowEmitContinuation(ClipboardAction collector, b continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing the sign bit keeps the low bits, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
