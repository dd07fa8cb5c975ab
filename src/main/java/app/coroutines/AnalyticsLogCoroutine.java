/*
 * Wraps a set of fire-and-forget analytics calls as one suspend lambda class that takes a
 * CoroutineScope and a Continuation. The integer variant fixed at construction picks which event
 * invokeSuspend sends to the AnalyticsTracker. create copies the tracker and variant into a fresh
 * instance bound to a new continuation, and invoke calls create and then runs that copy's body
 * with Unit as the starting result. The body makes no suspending call, so a single invokeSuspend
 * call logs the event and returns Unit. Variants 0 to 18 each have their own case, and 19 or any
 * other value falls to the default branch.
 */
package app.coroutines;

import app.analytics3.AnalyticsTracker;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

// Each variant logs one fixed analytics event.
public final class AnalyticsLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Final, so the copy made by create keeps the event chosen here. It is the only input that
     * decides which branch each of the three switches takes.
     */
    public final int variant;
    /**
     * Passed by reference to every copy create makes, so each run of every variant logs to this
     * same tracker instance.
     */
    public final AnalyticsTracker $tracker;

    /**
     * The variant is stored without a range check. A value outside 0 to 18 still works, because
     * create turns it into 19 on the first copy.
     */
    public AnalyticsLogCoroutine(AnalyticsTracker tracker, Continuation continuation, int i) {
        // Arity 2 matches Function2's two parameters, the coroutine scope and the continuation.
        super(2, continuation);
        this.variant = i;
        this.$tracker = tracker;
    }

    /**
     * obj is the scope, and it is ignored because no branch of the body uses it. Only the tracker
     * and the variant are carried into the new instance, along with the continuation that will
     * receive the result.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each numbered branch rebuilds with the same variant, so in effect the switch copies it,
        // except that any other value is normalised. For example, variant 42 gives a copy with
        // variant 19, which then logs through the default branch.
        switch (this.variant) {
            case 0:
                return new AnalyticsLogCoroutine(this.$tracker, continuation, 0);
            case 1:
                return new AnalyticsLogCoroutine(this.$tracker, continuation, 1);
            case 2:
                return new AnalyticsLogCoroutine(this.$tracker, continuation, 2);
            case 3:
                return new AnalyticsLogCoroutine(this.$tracker, continuation, 3);
            case 4:
                return new AnalyticsLogCoroutine(this.$tracker, continuation, 4);
            case 5:
                return new AnalyticsLogCoroutine(this.$tracker, continuation, 5);
            case 6:
                return new AnalyticsLogCoroutine(this.$tracker, continuation, 6);
            case 7:
                return new AnalyticsLogCoroutine(this.$tracker, continuation, 7);
            case 8:
                return new AnalyticsLogCoroutine(this.$tracker, continuation, 8);
            case 9:
                return new AnalyticsLogCoroutine(this.$tracker, continuation, 9);
            case 10:
                return new AnalyticsLogCoroutine(this.$tracker, continuation, 10);
            case 11:
                return new AnalyticsLogCoroutine(this.$tracker, continuation, 11);
            case 12:
                return new AnalyticsLogCoroutine(this.$tracker, continuation, 12);
            case 13:
                return new AnalyticsLogCoroutine(this.$tracker, continuation, 13);
            case 14:
                return new AnalyticsLogCoroutine(this.$tracker, continuation, 14);
            case 15:
                return new AnalyticsLogCoroutine(this.$tracker, continuation, 15);
            case 16:
                return new AnalyticsLogCoroutine(this.$tracker, continuation, 16);
            case 17:
                return new AnalyticsLogCoroutine(this.$tracker, continuation, 17);
            case 18:
                return new AnalyticsLogCoroutine(this.$tracker, continuation, 18);
            default:
                return new AnalyticsLogCoroutine(this.$tracker, continuation, 19);
        }
    }

    /**
     * Every branch is identical. It builds a fresh instance tied to the caller's continuation and
     * starts it with Unit, so this object's own coroutine state is never reused across calls.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        // These casts throw ClassCastException unless the arguments are a scope and a
        // continuation, in that order.
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                return ((AnalyticsLogCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((AnalyticsLogCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((AnalyticsLogCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((AnalyticsLogCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((AnalyticsLogCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((AnalyticsLogCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((AnalyticsLogCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((AnalyticsLogCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((AnalyticsLogCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((AnalyticsLogCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((AnalyticsLogCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((AnalyticsLogCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 12:
                return ((AnalyticsLogCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((AnalyticsLogCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 14:
                return ((AnalyticsLogCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 15:
                return ((AnalyticsLogCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 16:
                return ((AnalyticsLogCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 17:
                return ((AnalyticsLogCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 18:
                return ((AnalyticsLogCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((AnalyticsLogCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * obj is the result the coroutine resumes with, and invoke passes Unit. Each branch checks
     * that result, logs one event, and completes with Unit in the same call.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        AnalyticsTracker analyticsTracker = this.$tracker;
        // The tracker and variant are read once into locals before the switch. No branch changes
        // either of them.
        switch (i) {
            case 0:
                // throwOnFailure rethrows the exception if obj is a failed Result, so a failed
                // start logs nothing. With Unit it returns normally and the event below is sent.
                ResultKt.throwOnFailure(obj);
                // Passing null instead of a map sends the event name alone. Only variants 6, 7, 9
                // and 13 attach a one-entry properties map.
                analyticsTracker.logEvent("visit_settings", null);
                // Returning Unit instead of the suspended marker means the coroutine has finished
                // and the caller gets Unit back directly.
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                analyticsTracker.logEvent("verse_of_the_day_end", null);
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(obj);
                analyticsTracker.logEvent("reset_password_open", null);
                return Unit.INSTANCE;
            case 3:
                ResultKt.throwOnFailure(obj);
                analyticsTracker.logEvent("visit_profile", null);
                return Unit.INSTANCE;
            case 4:
                ResultKt.throwOnFailure(obj);
                analyticsTracker.logEvent("onboarding_tutorial_start", null);
                return Unit.INSTANCE;
            case 5:
                ResultKt.throwOnFailure(obj);
                analyticsTracker.logEvent("visit_app_update", null);
                return Unit.INSTANCE;
            case 6:
                ResultKt.throwOnFailure(obj);
                // Variant 9 sends the same referer value with its password-change event, so
                // referer alone does not tell the two apart; the event name does.
                analyticsTracker.logEvent("change_name_initiated", MapsKt.mapOf(new Pair("referer", "change")));
                return Unit.INSTANCE;
            case 7:
                ResultKt.throwOnFailure(obj);
                analyticsTracker.logEvent("promo_new_feature", MapsKt.mapOf(new Pair("type", "wigdets")));
                return Unit.INSTANCE;
            case 8:
                ResultKt.throwOnFailure(obj);
                analyticsTracker.logEvent("log_in_open", null);
                return Unit.INSTANCE;
            case 9:
                ResultKt.throwOnFailure(obj);
                analyticsTracker.logEvent("change_password_initiated", MapsKt.mapOf(new Pair("referer", "change")));
                return Unit.INSTANCE;
            case 10:
                ResultKt.throwOnFailure(obj);
                analyticsTracker.logEvent("sign_up_open", null);
                return Unit.INSTANCE;
            case 11:
                ResultKt.throwOnFailure(obj);
                analyticsTracker.logEvent("delete_account_initiated", null);
                return Unit.INSTANCE;
            case 12:
                ResultKt.throwOnFailure(obj);
                analyticsTracker.logEvent("journal_feedback_initiated", null);
                return Unit.INSTANCE;
            case 13:
                ResultKt.throwOnFailure(obj);
                // It shares the event name with variant 7, and type tells the two apart.
                analyticsTracker.logEvent("promo_new_feature", MapsKt.mapOf(new Pair("type", "reflections")));
                return Unit.INSTANCE;
            case 14:
                ResultKt.throwOnFailure(obj);
                analyticsTracker.logEvent("visit_faq", null);
                return Unit.INSTANCE;
            case 15:
                ResultKt.throwOnFailure(obj);
                analyticsTracker.logEvent("user_feedback_initiated", null);
                return Unit.INSTANCE;
            case 16:
                ResultKt.throwOnFailure(obj);
                analyticsTracker.logEvent("bible_story_end", null);
                return Unit.INSTANCE;
            case 17:
                ResultKt.throwOnFailure(obj);
                analyticsTracker.logEvent("visit_membership", null);
                return Unit.INSTANCE;
            case 18:
                ResultKt.throwOnFailure(obj);
                analyticsTracker.logEvent("bible_story_feedback_initiated", null);
                return Unit.INSTANCE;
            // Reached for variant 19 and for any out-of-range variant that create normalised to
            // 19. It sends the same event name as case 17.
            default:
                ResultKt.throwOnFailure(obj);
                analyticsTracker.logEvent("visit_membership", null);
                return Unit.INSTANCE;
        }
    }
}
