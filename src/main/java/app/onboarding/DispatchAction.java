/*
 * Runs as a no-argument callback that wraps the shared OnBoardingState and a number in a newly
 * built object, feeds that object to one Function1 and then signals completion through a second.
 * The index fixed at construction decides what is built. Cases 0 to 28 build a QuizStepAnalytics
 * with a step number derived from the index, and any other index builds an OnboardingQuizAnalytics
 * with 0. Every branch follows the same order: block first, then onComplete with
 * EmptyValue.INSTANCE, then Unit.INSTANCE is returned.
 */
package app.onboarding;

import app.onboarding3.OnboardingQuizAnalytics;
import app.ui.events.EmptyValue;
import app.ui.events.OnBoardingState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchAction implements Function0<Unit> {
    /**
     * Fixed at construction, it decides both which object is built and the number given to it, so
     * an instance always produces the same step.
     */
    public final int caseIndex;
    /**
     * Receives the freshly built object on every invoke, before onComplete runs.
     */
    public final Function1 block;
    /**
     * Called with EmptyValue.INSTANCE after block returns; its own return value is discarded.
     */
    public final Function1 onComplete;
    /**
     * Shared state passed as the first constructor argument of every object that invoke builds;
     * this class never reads it.
     */
    public final OnBoardingState store;

    /**
     * The arguments come in the order block, onComplete, state, index, unlike the field order, and
     * the trailing int is the case index rather than a step number.
     */
    public DispatchAction(Function1 block, Function1 onComplete, OnBoardingState state, int i) {
        this.caseIndex = i;
        this.block = block;
        this.onComplete = onComplete;
        this.store = state;
    }

    // From case 15 on, the step index is one higher than the case index.
    @Override
    public final Unit invoke() {
        // Cases 0 to 28 differ only in the number passed to QuizStepAnalytics; the sequence of
        // block, onComplete and return is identical in each.
        switch (this.caseIndex) {
            case 0:
                // Each call creates a new object, so block never sees the same instance twice
                // across invokes.
                QuizStepAnalytics quizStepAnalytics0 = new QuizStepAnalytics(this.store, 0);
                // If block throws, onComplete is skipped and the exception leaves invoke, so
                // completion is signalled only after block finishes normally.
                this.block.invoke(quizStepAnalytics0);
                // EmptyValue.INSTANCE is the only value this class passes to onComplete, in every
                // branch including the default.
                this.onComplete.invoke(EmptyValue.INSTANCE);
                // Function0<Unit> must return an object, so each branch returns the Unit
                // singleton.
                return Unit.INSTANCE;
            case 1:
                QuizStepAnalytics quizStepAnalytics = new QuizStepAnalytics(this.store, 1);
                this.block.invoke(quizStepAnalytics);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                QuizStepAnalytics quizStepAnalytics2 = new QuizStepAnalytics(this.store, 2);
                this.block.invoke(quizStepAnalytics2);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                QuizStepAnalytics quizStepAnalytics3 = new QuizStepAnalytics(this.store, 3);
                this.block.invoke(quizStepAnalytics3);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                QuizStepAnalytics quizStepAnalytics4 = new QuizStepAnalytics(this.store, 4);
                this.block.invoke(quizStepAnalytics4);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                QuizStepAnalytics quizStepAnalytics5 = new QuizStepAnalytics(this.store, 5);
                this.block.invoke(quizStepAnalytics5);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                QuizStepAnalytics quizStepAnalytics6 = new QuizStepAnalytics(this.store, 6);
                this.block.invoke(quizStepAnalytics6);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                QuizStepAnalytics quizStepAnalytics7 = new QuizStepAnalytics(this.store, 7);
                this.block.invoke(quizStepAnalytics7);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                QuizStepAnalytics quizStepAnalytics8 = new QuizStepAnalytics(this.store, 8);
                this.block.invoke(quizStepAnalytics8);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                QuizStepAnalytics quizStepAnalytics9 = new QuizStepAnalytics(this.store, 9);
                this.block.invoke(quizStepAnalytics9);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                QuizStepAnalytics quizStepAnalytics10 = new QuizStepAnalytics(this.store, 10);
                this.block.invoke(quizStepAnalytics10);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                QuizStepAnalytics quizStepAnalytics11 = new QuizStepAnalytics(this.store, 11);
                this.block.invoke(quizStepAnalytics11);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                QuizStepAnalytics quizStepAnalytics12 = new QuizStepAnalytics(this.store, 12);
                this.block.invoke(quizStepAnalytics12);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                QuizStepAnalytics quizStepAnalytics13 = new QuizStepAnalytics(this.store, 13);
                this.block.invoke(quizStepAnalytics13);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                QuizStepAnalytics quizStepAnalytics14 = new QuizStepAnalytics(this.store, 14);
                this.block.invoke(quizStepAnalytics14);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            // For example, an instance built with index 15 hands block a QuizStepAnalytics holding
            // 16, while one built with 14 hands it 14, which leaves a gap between them.
            case 15:
                QuizStepAnalytics quizStepAnalytics15 = new QuizStepAnalytics(this.store, 16);
                this.block.invoke(quizStepAnalytics15);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                QuizStepAnalytics quizStepAnalytics16 = new QuizStepAnalytics(this.store, 17);
                this.block.invoke(quizStepAnalytics16);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                QuizStepAnalytics quizStepAnalytics17 = new QuizStepAnalytics(this.store, 18);
                this.block.invoke(quizStepAnalytics17);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                QuizStepAnalytics quizStepAnalytics18 = new QuizStepAnalytics(this.store, 19);
                this.block.invoke(quizStepAnalytics18);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                QuizStepAnalytics quizStepAnalytics19 = new QuizStepAnalytics(this.store, 20);
                this.block.invoke(quizStepAnalytics19);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                QuizStepAnalytics quizStepAnalytics20 = new QuizStepAnalytics(this.store, 21);
                this.block.invoke(quizStepAnalytics20);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                QuizStepAnalytics quizStepAnalytics21 = new QuizStepAnalytics(this.store, 22);
                this.block.invoke(quizStepAnalytics21);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                QuizStepAnalytics quizStepAnalytics22 = new QuizStepAnalytics(this.store, 23);
                this.block.invoke(quizStepAnalytics22);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 23:
                QuizStepAnalytics quizStepAnalytics23 = new QuizStepAnalytics(this.store, 24);
                this.block.invoke(quizStepAnalytics23);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                QuizStepAnalytics quizStepAnalytics24 = new QuizStepAnalytics(this.store, 25);
                this.block.invoke(quizStepAnalytics24);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 25:
                QuizStepAnalytics quizStepAnalytics25 = new QuizStepAnalytics(this.store, 26);
                this.block.invoke(quizStepAnalytics25);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 26:
                QuizStepAnalytics quizStepAnalytics26 = new QuizStepAnalytics(this.store, 27);
                this.block.invoke(quizStepAnalytics26);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            case 27:
                QuizStepAnalytics quizStepAnalytics27 = new QuizStepAnalytics(this.store, 28);
                this.block.invoke(quizStepAnalytics27);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            // Last explicit case: caseIndex 28 gives 29, the highest step this class produces, and
            // 15 is never produced.
            case 28:
                QuizStepAnalytics quizStepAnalytics28 = new QuizStepAnalytics(this.store, 29);
                this.block.invoke(quizStepAnalytics28);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
            // Any index outside 0 to 28, for example 29 or -1, builds an OnboardingQuizAnalytics
            // with the same store and 0 instead of a QuizStepAnalytics. In this branch block
            // therefore receives a different type than in the numbered cases.
            default:
                // This 0 is the second constructor argument of a different class, so it is not the
                // same as the QuizStepAnalytics with 0 that case 0 builds.
                OnboardingQuizAnalytics analytics = new OnboardingQuizAnalytics(this.store, 0);
                this.block.invoke(analytics);
                this.onComplete.invoke(EmptyValue.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
