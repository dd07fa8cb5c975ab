/*
 * Composable body for one slot of a collapsible card. It reads a float from the expanded-state
 * holder and passes it, with the toggle callback, into the caller-supplied content lambda. The
 * caseIndex fixed at construction only picks which trace label is emitted, because case 0 and
 * every other value run the same body. Compose calls invoke with the Composer and the
 * changed-flags integer.
 */
package app.ui.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CollapsibleIndicatorLambda implements Function2 {
    public final int caseIndex;
    public final Function4 content;
    public final Function0 onToggle;
    public final State expandedState;

    public CollapsibleIndicatorLambda(Function4 content, Function0 onToggle, State expandedState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.content = content;
        this.onToggle = onToggle;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        switch (caseIndex) {
            case 0:
                // Low two bits equal to 2 mean nothing changed, so shouldExecute gets false and
                // the composer may skip. For example, flags 2 give false, while 0, 1 or 3 give
                // true. Bit 0 is passed separately as the second argument.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-383052633, intValue, -1,
                                "com.lanrilio.core.ui.widget.CollapsibleCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CollapsibleCard.kt:82)");
                    }
                    // Reading the state inside this restartable body ties recomposition of this
                    // slot to changes in that state. The value must be a Number, or the cast
                    // throws.
                    Float expandedValue = ((Number) expandedState.getValue()).floatValue();
                    Integer changedBits = 0;
                    // Passing 0 as the changed flags reports no argument as known to be unchanged,
                    // so content makes its own skipping decision.
                    content.invoke(expandedValue, onToggle, composer, changedBits);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the previously emitted content in place without running the
                    // content lambda.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Every caseIndex other than 0 lands here and differs from case 0 only in its trace
            // label.
            default:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1981069397, intValue, -1,
                                "com.lanrilio.core.ui.widget.CollapsibleCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CollapsibleCard.kt:87)");
                    }
                    Float expandedValue = ((Number) expandedState.getValue()).floatValue();
                    Integer changedBits = 0;
                    content.invoke(expandedValue, onToggle, composer, changedBits);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
