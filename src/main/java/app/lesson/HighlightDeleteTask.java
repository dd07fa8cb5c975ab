/*
 * A one-argument suspend lambda that logs one analytics event, with no parameters, through the
 * host's tracker. Mode 0 logs highlight_delete and every other mode logs highlight_edit. create
 * copies host and mode into a fresh instance bound to the given continuation. invoke builds that
 * copy and runs it at once, so each call gets its own coroutine state.
 */
package app.lesson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class HighlightDeleteTask extends SuspendLambda implements Function1 {
    /**
     * Selects the event: 0 means delete, and any other value means edit.
     */
    public final int mode;

    public final ScriptureHighlighter host;

    public HighlightDeleteTask(ScriptureHighlighter host, Continuation completion, int mode) {
        super(1, completion);
        this.mode = mode;
        this.host = host;
    }

    /**
     * Any non-zero mode is rebuilt as 1, which keeps the edit branch. For example, mode 7 becomes
     * 1 and still logs highlight_edit.
     */
    @Override
    public final Continuation create(Continuation completion) {
        switch (mode) {
            case 0: {
                ScriptureHighlighter host = this.host;
                return new HighlightDeleteTask(host, completion, 0);
            }
            default: {
                ScriptureHighlighter host = this.host;
                return new HighlightDeleteTask(host, completion, 1);
            }
        }
    }

    /**
     * The argument is the completion continuation. Both branches run a fresh copy with Unit as its
     * start value.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0: {
                Object result = ((HighlightDeleteTask) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
                return result;
            }
            default: {
                Object result = ((HighlightDeleteTask) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
                return result;
            }
        }
    }

    /**
     * The body never suspends, so the caller receives Unit directly.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        switch (mode) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                k0.g.u(obj);


                // Reads the tracker from the host each time the lambda runs, not when it was
                // created.
                host.analyticsTracker.logEvent("highlight_delete", null);
                return Unit.INSTANCE;

            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                k0.g.u(obj);


                host.analyticsTracker.logEvent("highlight_edit", null);

                return Unit.INSTANCE;
            }
        }
    }
}
