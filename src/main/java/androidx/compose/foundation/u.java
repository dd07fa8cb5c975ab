/*
 * Captures two flags, two labels, a Role and three Function0 actions and, when invoked with a
 * Modifier, a Composer and an Integer, forwards all of them to ClickableKt.c and returns its
 * result.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.functions.Function0;

public final class u implements Function3 {
    public final boolean firstFlag;
    public final String firstLabel;
    public final Role role;
    public final String secondLabel;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 mainAction;
    public final boolean secondFlag;

    /**
     * The parameter order here differs from the call in invoke, which passes secondLabel before
     * the two actions and secondFlag before mainAction, so any reordering must be matched on both
     * sides.
     */
    public u(boolean firstFlag, String firstLabel, Role role, Function0 firstAction, Function0 secondAction, Function0 mainAction, String secondLabel, boolean secondFlag) {
        this.firstFlag = firstFlag;
        this.firstLabel = firstLabel;
        this.role = role;
        this.secondLabel = secondLabel;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.secondFlag = secondFlag;
        this.mainAction = mainAction;
    }

    @Override // functions.Function3
    public final Object invoke(Object modifierArg, Object composerArg, Object flagsArg) {
        Modifier modifier = (Modifier) modifierArg;
        Composer composer = (Composer) composerArg;
        // Unboxing throws on a null or non-Integer third argument before ClickableKt.c is called.
        int intValue = ((Integer) flagsArg).intValue();
        return ClickableKt.c(this.firstFlag, this.firstLabel, this.role, this.secondLabel, this.firstAction, this.secondAction, this.secondFlag, this.mainAction, modifier, composer, intValue);
    }
}
