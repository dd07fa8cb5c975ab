/*
 * Re-runs one of three quiz composables with the same QuizState and event callback when its
 * recompose scope restarts. Variant 0 is the completed screen, 1 is the start screen, and any
 * other value is the question list. Each branch passes the stored changed flags with the force bit
 * set, so the restart never skips.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.lesson2.QuizState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback for the quiz screens; {@code variant} selects which one is redrawn.
 */
public final class ContentLambda implements Function2 {
    public final int variant;
    public final QuizState quizState;
    public final Function1 onEvent;
    /**
     * Changed flags of the original call. They are ORed with 1 at restart.
     */
    public final int changed;

    public ContentLambda(QuizState quizState, Function1 onEvent, int changed, int variant) {
        this.variant = variant;
        this.quizState = quizState;
        this.onEvent = onEvent;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        switch (this.variant) {
            case 0:
                QuizActivityContentKt.QuizCompleted(this.quizState, this.onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                QuizActivityContentKt.StartQuizContent(this.quizState, this.onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // The default branch covers variant 2 and every other unmatched value.
            default:
                QuizActivityContentKt.QuizQuestionsContent(this.quizState, this.onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
