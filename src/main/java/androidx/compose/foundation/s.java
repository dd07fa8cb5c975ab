/*
 * Captures a Modifier, a Function1 and an int and, when invoked with a Composer and an Integer,
 * passes them to one of three composable functions picked by kind. Kind 0 hands both the captured
 * int and the invocation's int to CanvasKt.c and returns its result. The other kinds fold the
 * captured int into a single flags value, call a ScrollTutorial function and return Unit.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.bible_stories.video.BibleStoriesVideoScreenKt;

import ui.verse.details.VerseDetailsScreenKt;

public final class s implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Function1 callback;
    public final int changed;

    /**
     * The caller supplies kind here, and any value other than 0 or 1 reaches the
     * BibleStoriesVideoScreenKt branch.
     */
    public s(Function1 callback, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) flagsArg;
        int changed = this.changed;
        Function1 callback = this.callback;
        Modifier modifier = this.modifier;
        switch (kind) {
            case 0:
                int intValue = num.intValue();
                return CanvasKt.c(modifier, callback, changed, composer, intValue);
            case 1:
                // Serves only as a null check on the second argument: getClass throws
                // NullPointerException on null, and its int value is not passed on in this branch.
                num.getClass();
                // Sets the lowest bit before normalising through the runtime's updateChangedFlags,
                // so a captured 6 becomes 7 before the call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                VerseDetailsScreenKt.ScrollTutorial(modifier, callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                num.getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BibleStoriesVideoScreenKt.ScrollTutorial(modifier, callback, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind to 0 and takes the int first, unlike the other constructor, which takes kind as
     * its last parameter.
     */
    public s(int changed, Function1 callback, Modifier modifier) {
        this.kind = 0;
        this.modifier = modifier;
        this.callback = callback;
        this.changed = changed;
    }
}
