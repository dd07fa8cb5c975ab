/*
 * One replay lambda shared by two composables that take the same shape of arguments: two colours,
 * a change callback and a modifier. The kind value picks the target. In either case, invoke casts
 * its second argument to Integer, forces the replay by ORing bit 0 into the stored bits, and calls
 * the chosen composable on the given Composer.
 */
package app.ui.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.bible_stories.video.BibleStoriesVideoScreenKt;

public final class SwitchableLambda implements Function2 {
    public final int kind;
    public final long startColor;
    public final long endColor;
    public final Function1 onChange;
    public final Modifier modifier;
    public final int changedBits;

    /**
     * kind is the last constructor parameter but is stored first, and only invoke reads it to
     * choose the branch.
     */
    public SwitchableLambda(long startColor, long endColor, Function1 onChange, Modifier modifier,
            int changedBits, int kind) {
        this.kind = kind;
        this.startColor = startColor;
        this.endColor = endColor;
        this.onChange = onChange;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // kind 0 renders ClipboardAction. Every other value renders VideoProgressSlider with the
        // same colours, callback and modifier.
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    // With stored bits 0, the flags become 1 before the update, which forces the
                    // call instead of letting it skip.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    ClipboardAction.ClipboardAction(startColor, this.endColor, onChange, modifier, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    BibleStoriesVideoScreenKt.VideoProgressSlider(startColor, this.endColor, onChange, modifier,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
