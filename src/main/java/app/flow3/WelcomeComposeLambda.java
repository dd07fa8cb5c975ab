/*
 * Wraps a call to one of three change-email composables as a Compose (Composer, Int) function. The
 * same state and content callback can then be replayed when the scope is invoked again. The kind
 * fixed at construction picks the composable, and every branch adjusts the saved changed flags the
 * same way before passing them on.
 */
package app.flow3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WelcomeComposeLambda implements Function2 {
    public final int kind;
    public final ChangeEmailState state;
    public final Function1 content;
    public final int changed;

    /**
     * The third argument is the changed flags and the fourth the kind, so the argument order
     * differs from the field order.
     */
    public WelcomeComposeLambda(ChangeEmailState changeEmailState, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.state = changeEmailState;
        this.content = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Kind 0 runs ChangeEmailStep2 and 1 runs ChangeEmailContent; any other value, negative
        // included, runs ChangeEmailStep1.
        switch (this.kind) {
            case 0:
                // OR-ing 1 forces bit 0 on, so changed 4 becomes 5 and 5 stays 5, before
                // updateChangedFlags rewrites the flags for this call.
                int i = this.changed | 1;
                ChangeEmailScreenKt.ChangeEmailStep2(this.state, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(i));
                return Unit.INSTANCE;
            case 1:
                int i2 = this.changed | 1;
                ChangeEmailScreenKt.ChangeEmailContent(this.state, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(i2));
                return Unit.INSTANCE;
            default:
                int i3 = this.changed | 1;
                ChangeEmailScreenKt.ChangeEmailStep1(this.state, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(i3));
                return Unit.INSTANCE;
        }
    }
}
