/*
 * Function2 that calls TypingTextWithFadeInKt.TypingTextWithFadeInAnnotated again, using the
 * values captured at construction and the Composer it receives. The Integer second argument is
 * unboxed, so it must not be null, but its value is never used; only $$changed, with its force bit
 * set, feeds the call's flags. $isLoading holds the AnnotatedString and $modifier holds the
 * Function0 passed as lambda0, so check the constructor for each mapping.
 */
package app.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnnotatedTextLambda implements Function2 {
    public final int $$changed;
    public final boolean $actionHistoryListLambdaTwoArgFunction;
    public final Modifier $annotatedString;
    public final long $cedListAdapter;
    public final long $correctionResultAdapter;
    public final AnnotatedString $isLoading;
    public final Function0 $modifier;
    public final long $pressedColor;
    public final TextStyle $shouldShowMenu;

    public AnnotatedTextLambda(AnnotatedString isLoading, TextStyle shouldShowMenu, Modifier annotatedString, long correctionResultAdapter, boolean actionHistoryListLambdaTwoArgFunction, long cedListAdapter, long pressedColor, Function0 lambda0, int bitMask) {
        this.$isLoading = isLoading;
        this.$shouldShowMenu = shouldShowMenu;
        this.$annotatedString = annotatedString;
        this.$correctionResultAdapter = correctionResultAdapter;
        this.$actionHistoryListLambdaTwoArgFunction = actionHistoryListLambdaTwoArgFunction;
        this.$cedListAdapter = cedListAdapter;
        this.$pressedColor = pressedColor;
        this.$modifier = lambda0;
        this.$$changed = bitMask;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Setting bit 0 before updateChangedFlags makes the called composable run rather than
        // skip; for example, a stored mask of 4 becomes 5 before the update.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Arguments are passed in constructor order, followed by the Composer and the updated
        // flags.
        TypingTextWithFadeInKt.TypingTextWithFadeInAnnotated(this.$isLoading, this.$shouldShowMenu, this.$annotatedString, this.$correctionResultAdapter, this.$actionHistoryListLambdaTwoArgFunction, this.$cedListAdapter, this.$pressedColor, this.$modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
