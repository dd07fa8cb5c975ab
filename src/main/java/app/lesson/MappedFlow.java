/*
 * Wraps a source flow so that collection passes through a ClipboardAction built around the
 * downstream collector. Kind 0 expects a SourceFlow and uses action mode 0. Any other kind expects
 * a TransformingFlow and uses action mode 16.
 */
package app.lesson;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.chat.flow.TransformingFlow;

public final class MappedFlow implements Flow {
    public final Flow source;
    /**
     * Selects both the cast applied to the source and the ClipboardAction mode.
     */
    public final int kind;

    public MappedFlow(Flow flow, int kind) {
        this.kind = kind;
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation completion) {
        switch (kind) {
            case 0:
                // If the source is not a SourceFlow, the cast throws ClassCastException. A
                // suspended collection passes COROUTINE_SUSPENDED back up, and any other result
                // becomes Unit.
                Object result = ((SourceFlow) this.source).collect(new ClipboardAction(flowCollector, 0), completion);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            default:
                // A source that is not a TransformingFlow fails here with ClassCastException.
                Object result2 = ((TransformingFlow) this.source).collect(new ClipboardAction(flowCollector, 16), completion);
                return (result2 != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result2;
        }
    }
}
