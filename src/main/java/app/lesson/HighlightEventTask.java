/*
 * A one-argument suspend lambda that records a highlight save by passing its host, session and
 * highlight to ScriptureHighlighter.logHighlightSave. Both mode values lead to the same call, so
 * mode only decides whether create rebuilds the copy as 0 or 1. create copies the captured values
 * into a new instance bound to the given continuation. invoke creates that instance and runs it
 * immediately, so the log happens in the caller's coroutine and the result is Unit.
 */
package app.lesson;

import app.highlights.TextHighlight;
import app.lesson2.LessonState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class HighlightEventTask extends SuspendLambda implements Function1 {

    /**
     * Mode 0 stays 0 through create and any other value becomes 1. The body is identical for both.
     */
    public final int mode;

    /**
     * These three captured values are passed unchanged to the save logger. Whether a null session
     * or highlight is accepted depends on logHighlightSave.
     */
    public final ScriptureHighlighter host;
    public final LessonState session;
    public final TextHighlight request;

    public HighlightEventTask(ScriptureHighlighter host, LessonState session, TextHighlight request, Continuation completion, int mode) {
        super(1, completion);
        this.mode = mode;
        this.host = host;
        this.session = session;
        this.request = request;
    }

    /**
     * Each call returns a new instance, so running the lambda twice does not share coroutine
     * state.
     */
    @Override
    public final Continuation create(Continuation completion) {
        switch (mode) {
            case 0: {
                ScriptureHighlighter host = this.host;
                LessonState session = this.session;
                TextHighlight request = this.request;
                return new HighlightEventTask(host, session, request, completion, 0);
            }
            default: {
                ScriptureHighlighter host = this.host;
                LessonState session = this.session;
                TextHighlight request = this.request;
                return new HighlightEventTask(host, session, request, completion, 1);
            }
        }
    }

    /**
     * Casts the argument to a Continuation. Passing any other type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0: {
                Object result = ((HighlightEventTask) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
                return result;
            }
            default: {
                Object result = ((HighlightEventTask) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
                return result;
            }
        }
    }

    /**
     * Runs straight through without suspending and returns Unit once the logger returns. Any
     * exception from the logger propagates to the caller.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        switch (mode) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                k0.g.u(obj);

                ScriptureHighlighter.logHighlightSave(host, session, request);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                k0.g.u(obj);

                ScriptureHighlighter.logHighlightSave(host, session, request);
                return Unit.INSTANCE;
            }
        }
    }
}
