/*
 * Runs one of two analytics logs for a lesson as a one-argument suspend lambda whose argument is
 * its continuation. kind picks the event: 0 logs lesson_enrollment_action_done with the lesson's
 * analytics parameters, and any other value logs lesson_enrollment_step with those parameters plus
 * an activity_type_from entry. invoke makes a fresh copy through create and runs its body at once;
 * the body never suspends and returns Unit.
 */
package app.lesson;

import app.lesson2.LessonState;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;


public final class ActionLambda extends SuspendLambda implements Function1 {

    public final int kind;

    public final BeldeFenState owner;
    public final LessonState lesson;

    public ActionLambda(BeldeFenState beldeFenState, LessonState lessonState, Continuation continuation, int i) {
        super(1, continuation);
        kind = i;
        owner = beldeFenState;
        lesson = lessonState;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Any kind other than 0 is copied as 1, so a lambda built with kind 5 yields a copy with
        // kind 1, which takes the same default branch.
        switch (kind) {
            case 0:
                return new ActionLambda(owner, lesson, continuation, 0);
            default:
                return new ActionLambda(owner, lesson, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int i = kind;
        Continuation continuation = (Continuation) obj;
        switch (i) {
            case 0:
                return ((ActionLambda) create(continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ActionLambda) create(continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (kind) {
            case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows the failure if the lambda was resumed with a failed result, before any
                // event is logged.
                kotlin.ResultKt.throwOnFailure(obj);
                owner.analytics.logEvent("lesson_enrollment_action_done", lesson.getAnalyticsParams());
                return Unit.INSTANCE;
            default:
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // MapsKt.plus lets the right-hand map win, so if the lesson parameters already
                // hold activity_type_from, that entry is replaced with one-time_action.
                owner.analytics.logEvent("lesson_enrollment_step", MapsKt.plus(lesson.getAnalyticsParams(), MapsKt.mapOf(new Pair("activity_type_from", "one-time_action"))));
                return Unit.INSTANCE;
        }
    }
}
