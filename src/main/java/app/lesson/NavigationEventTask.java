/*
 * A two-argument suspend lambda that logs one analytics event about the screen held in a
 * navigation back-stack entry. Mode 0 logs a lesson enrollment, mode 1 logs opening docs, mode 2
 * logs opening support, and any other mode logs the start of the onboarding quiz. create rebuilds
 * an instance with the same entry, tracker and mode, turning modes above 2 into 3. invoke creates
 * and runs that instance with Unit and ignores the scope argument. The body never suspends, and
 * the docs and support modes throw if the entry lacks their arguments.
 */
package app.lesson;

import android.os.BaseBundle;

import androidx.navigation.NavBackStackEntry;

import app.analytics3.AnalyticsTracker;
import app.content.model.Lesson;
import app.content.model.LessonSection;
import app.onboarding4.OnBoardingArgs;
import app.onboarding4.OnBoardingScreen;
import preferences.OnboardingWelcomeType;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NavigationEventTask extends SuspendLambda implements Function2 {
    public final NavBackStackEntry entry;
    public final AnalyticsTracker tracker;
    /**
     * The first constructor fixes this at 0. The second constructor takes it from the caller.
     */
    public final int mode;

    /**
     * Shortcut for the lesson-enrollment mode.
     */
    public NavigationEventTask(NavBackStackEntry entry, AnalyticsTracker tracker, Continuation completion) {
        super(2, completion);
        this.mode = 0;
        this.entry = entry;
        this.tracker = tracker;
    }

    /**
     * The tracker comes before the entry here, the reverse of the first constructor.
     */
    public NavigationEventTask(AnalyticsTracker tracker, NavBackStackEntry entry, Continuation completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.tracker = tracker;
        this.entry = entry;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        switch (this.mode) {
            case 0:
                return new NavigationEventTask(this.entry, this.tracker, completion);
            case 1:
                return new NavigationEventTask(this.tracker, this.entry, completion, 1);
            case 2:
                return new NavigationEventTask(this.tracker, this.entry, completion, 2);
            default:
                return new NavigationEventTask(this.tracker, this.entry, completion, 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return ((NavigationEventTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((NavigationEventTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((NavigationEventTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((NavigationEventTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Only the onboarding branch fills this in. It stays null when the onboarding args carry
        // no welcome type.
        String welcomeTypeId = null;
        switch (this.mode) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                k0.g.u(obj);

                // The lesson args are read from the entry through LessonScreen.
                LessonArgs lessonArgs = (LessonArgs) LessonScreen.INSTANCE.getArgs(this.entry);
                // Skips logging only when both conditions hold. For example, a web-onboarding
                // lesson at index 1 logs nothing, while the same lesson at index 2 logs.
                if (lessonArgs.isFromWebOnboarding && lessonArgs.activeLessonIndex == 1) {
                    return Unit.INSTANCE;
                }
                AnalyticsTracker analyticsTracker = this.tracker;
                Lesson currentLesson = lessonArgs.lesson;
                Pair p = new Pair<String, String>("lesson_id", currentLesson.id);
                Pair p2 = new Pair<String, String>("lesson_title", currentLesson.title);
                // Counts the sections that report completion. Sections done, not done and done
                // give 2. A null or empty list leaves 0.
                int doneCount = 0;
                List<LessonSection> list = currentLesson.sections;
                if (list != null && !list.isEmpty()) {
                    for (LessonSection lessonSection : list) {
                        if (lessonSection.isCompleted()) {
                            doneCount++;
                            if (doneCount < 0) {
                                kotlin.collections.e0_2.p();
                                throw null;
                            }
                        }
                    }
                }
                // The event carries the lesson id and title, the done count, the source as
                // referer, and the module id and title.
                analyticsTracker.logEvent("lesson_enrollment", kotlin.collections.y0_2.g(p,
                        p2,
                        new Pair<String, Integer>("activity_done", doneCount),
                        new Pair<String, LessonSource>("referer",
                                lessonArgs.source),
                        new Pair<String, String>("module_id", lessonArgs.moduleId),
                        new Pair<String, String>("module_title",
                                lessonArgs.moduleTitle)));
                return Unit.INSTANCE;
            case 1:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                k0.g.u(obj);

                // A missing bundle and a missing key both throw IllegalStateException naming
                // arg_type. The event is logged only when both arg_type and arg_source are
                // present.
                BaseBundle typeArguments = this.entry.getArguments();
                if (typeArguments == null) {
                    throw new IllegalStateException("arg_type not found");
                }
                String type = typeArguments.getString("arg_type");
                if (type == null) {
                    throw new IllegalStateException("arg_type not found");
                }
                Pair p3 = new Pair<String, String>("type", type);
                // The bundle is read again for the source and goes through the same null checks,
                // with a message naming arg_source.
                BaseBundle sourceArguments = this.entry.getArguments();
                if (sourceArguments == null) {
                    throw new IllegalStateException("arg_source not found");
                }

                String docsSource = sourceArguments.getString("arg_source");
                if (docsSource == null) {
                    throw new IllegalStateException("arg_source not found");
                }

                this.tracker.logEvent("open_docs", kotlin.collections.y0_2.g(p3, new Pair<String, String>("referer", docsSource)));
                return Unit.INSTANCE;
            case 2:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                k0.g.u(obj);

                // Uses the same rule as the docs branch: a missing bundle or a missing arg_source
                // throws before anything is logged.
                BaseBundle supportArguments = this.entry.getArguments();
                if (supportArguments == null) {
                    throw new IllegalStateException("arg_source not found");
                }
                String supportSource = supportArguments.getString("arg_source");
                if (supportSource == null) {
                    throw new IllegalStateException("arg_source not found");
                }

                // The gmail flag is always sent as true.
                this.tracker.logEvent("support_open", kotlin.collections.y0_2.g(new Pair<String, String>("referer", supportSource), new Pair<String, Boolean>("gmail", Boolean.TRUE)));
                return Unit.INSTANCE;
            default:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                k0.g.u(obj);

                // The onboarding args are read from the entry through OnBoardingScreen.
                OnBoardingArgs onBoardingArgs = (OnBoardingArgs) OnBoardingScreen.INSTANCE.getArgs(this.entry);
                OnboardingWelcomeType onboardingWelcomeType = onBoardingArgs.onboardingWelcomeType;
                if (onboardingWelcomeType != null) {
                    welcomeTypeId = onboardingWelcomeType.id;
                }
                // The parameter key repeats the event name. Its value is the welcome type id, or
                // null when there is none.
                this.tracker.logEvent("onboarding_quiz_started", kotlin.collections.x0_2.b(new Pair<String, String>("onboarding_quiz_started", welcomeTypeId)));
                return Unit.INSTANCE;
        }
    }
}
