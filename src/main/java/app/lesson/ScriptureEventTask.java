/*
 * A one-argument suspend lambda that logs a lesson_enrollment_step event for a move from one
 * activity to the next. Mode 0 treats target as DailyPrayerHighlights and mode 1 treats it as
 * ScriptureHighlighter. Each branch reads that owner's analyticsTracker. The parameters combine
 * the session's analytics params, the from and next activity types, and a method entry that
 * carries eventName. create keeps the fields but casts target for its mode, so a target of the
 * wrong type fails there with ClassCastException.
 */
package app.lesson;

import app.lesson2.LessonState;
import app.analytics3.AnalyticsTracker;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Map;

public final class ScriptureEventTask extends SuspendLambda implements Function1 {
    /**
     * 0 selects the daily-prayer step. Any other value selects the scripture-to-quiz step and is
     * rebuilt as 1.
     */
    public final int mode;

    public final String eventName;
    /**
     * Held as Object because its type depends on mode. It is cast again in invokeSuspend.
     */
    public final Object target;
    public final LessonState session;

    public ScriptureEventTask(String eventName, Object target, LessonState session, Continuation completion, int mode) {
        super(1, completion);
        this.mode = mode;
        this.eventName = eventName;
        this.target = target;
        this.session = session;
    }

    /**
     * A new instance per call keeps coroutine state separate between runs.
     */
    @Override
    public final Continuation create(Continuation completion) {
        switch (mode) {
            case 0: {
                String eventName = this.eventName;
                DailyPrayerHighlights target = (DailyPrayerHighlights) this.target;
                LessonState session = this.session;
                return new ScriptureEventTask(eventName, target, session, completion, 0);
            }
            default: {
                String eventName = this.eventName;
                ScriptureHighlighter target = (ScriptureHighlighter) this.target;
                LessonState session = this.session;
                return new ScriptureEventTask(eventName, target, session, completion, 1);
            }
        }
    }

    /**
     * Creates a fresh copy and runs it at once with Unit. It returns Unit because the body never
     * suspends.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0: {
                Object result = ((ScriptureEventTask) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
                return result;
            }
            default: {
                Object result = ((ScriptureEventTask) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
                return result;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Used as the next activity in mode 0 and as the previous activity in mode 1.
        String scriptureLogPrefix = "todays_scripture";

        switch (mode) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                k0.g.u(obj);

                Map data = kotlin.collections.x0_2.b(new Pair<String, String>("method", this.eventName));
                DailyPrayerHighlights owner = (DailyPrayerHighlights) this.target;
                AnalyticsTracker tracker = owner.analyticsTracker;
                LessonState session = this.session;
                Map<String, Object> params = session.getAnalyticsParams();
                Pair p = new Pair<String, String>("activity_type_from", "daily_prayer");
                // A session from web onboarding sends first_step, and any other session sends
                // todays_scripture.
                Pair p2 = new Pair<String, String>("activity_type_next", session.isFromWebOnBoarding ? "first_step" : scriptureLogPrefix);
                // Combines the session params with the two activity-type pairs, then with the
                // method entry, in that order.
                tracker.logEvent("lesson_enrollment_step", kotlin.collections.y0_2.j(kotlin.collections.y0_2.j(params, kotlin.collections.y0_2.g(p, p2)), data));
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                k0.g.u(obj);

                Map quizData = kotlin.collections.x0_2.b(new Pair<String, String>("method", this.eventName));
                ScriptureHighlighter owner = (ScriptureHighlighter) this.target;
                AnalyticsTracker tracker2 = owner.analyticsTracker;
                LessonState session = this.session;
                Map<String, Object> params2 = session.getAnalyticsParams();
                // This branch always reports a move from scripture to quiz, whatever the session
                // holds.
                Pair p = new Pair<String, String>("activity_type_from", scriptureLogPrefix);
                Pair p2 = new Pair<String, String>("activity_type_next", "quiz");
                tracker2.logEvent("lesson_enrollment_step", kotlin.collections.y0_2.j(kotlin.collections.y0_2.j(params2, kotlin.collections.y0_2.g(p, p2)), quizData));
                return Unit.INSTANCE;
            }
        }
    }
}
