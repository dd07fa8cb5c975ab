/*
 * Replays one of two composables as a Compose (Composer, Int) function, passing a stored dismiss
 * callback and change callback. Kind 0 renders QuitDialog, and any other kind renders
 * rateBibleStoriesContent. Both branches set bit 0 of the saved changed flags before passing them
 * through updateChangedFlags.
 */
package app.lesson.quit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.rate.RateBibleStoriesContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormStateComposeLambda implements Function2 {
    public final int kind;
    public final Function0 onDismiss;
    public final Function1 onChange;
    public final int changed;

    /**
     * The third argument is the changed flags and the fourth the kind, in a different order from
     * the fields.
     */
    public FormStateComposeLambda(Function0 function0, Function1 function1, int i, int kind) {
        this.kind = kind;
        this.onDismiss = function0;
        this.onChange = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0: {
                // For example, changed 6 becomes 7, while an odd value such as 3 is left as it is.
                int i = this.changed | 1;
                QuitDialogKt.QuitDialog(this.onDismiss, this.onChange, composer, RecomposeScopeImplKt.updateChangedFlags(i));
                return Unit.INSTANCE;
            }
            default: {
                int i = this.changed | 1;
                RateBibleStoriesContentKt.rateBibleStoriesContent(this.onDismiss, this.onChange, composer, RecomposeScopeImplKt.updateChangedFlags(i));
                return Unit.INSTANCE;
            }
        }
    }
}
