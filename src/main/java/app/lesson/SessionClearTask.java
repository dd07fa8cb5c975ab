/*
 * A one-argument suspend lambda that records a highlight save by passing its owner, session and
 * highlight to DailyPrayerHighlights.trackHighlightSaved. Both mode values make the same call, so
 * mode only decides whether create rebuilds the copy as 0 or 1. create binds a copy of the
 * captured values to the given continuation. invoke builds that copy and runs it immediately with
 * Unit. Nothing suspends, so the caller gets Unit as soon as tracking returns, and any exception
 * from the tracker reaches the caller.
 */
package app.lesson;

import app.highlights.TextHighlight;
import app.lesson2.LessonState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SessionClearTask extends SuspendLambda implements Function1 {
    /**
     * Mode 0 is kept as 0 by create and any other value becomes 1. Both values behave the same.
     */
    public final int mode;

    /**
     * These values are captured at construction and passed on unchanged on every run.
     */
    public final DailyPrayerHighlights owner;
    public final LessonState session;
    public final TextHighlight request;

    public SessionClearTask(DailyPrayerHighlights owner, LessonState session, TextHighlight request, Continuation completion, int mode) {
        super(1, completion);
        this.mode = mode;
        this.owner = owner;
        this.session = session;
        this.request = request;
    }

    /**
     * Returns a new instance each time, so repeated runs do not share coroutine state.
     */
    @Override
    public final Continuation create(Continuation completion) {
        switch (mode) {
            case 0: {
                DailyPrayerHighlights owner = this.owner;
                LessonState session = this.session;
                TextHighlight request = this.request;
                return new SessionClearTask(owner, session, request, completion, 0);
            }
            default: {
                DailyPrayerHighlights owner = this.owner;
                LessonState session = this.session;
                TextHighlight request = this.request;
                return new SessionClearTask(owner, session, request, completion, 1);
            }
        }
    }

    /**
     * The argument must be a Continuation. Any other type throws ClassCastException during the
     * cast.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0: {
                Object result = ((SessionClearTask) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
                return result;
            }
            default: {
                Object result = ((SessionClearTask) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
                return result;
            }
        }
    }

    /**
     * Runs to completion in one step, without storing any state for a later resumption.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        switch (mode) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                k0.g.u(obj);

                DailyPrayerHighlights.trackHighlightSaved(this.owner, this.session, this.request);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                k0.g.u(obj);

                DailyPrayerHighlights.trackHighlightSaved(this.owner, this.session, this.request);
                return Unit.INSTANCE;
            }
        }
    }
}
