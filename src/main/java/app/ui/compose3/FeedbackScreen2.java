/*
 * Renders a screen through AppScaffold. One content lambda is fed the back callback, and another
 * gets the text, the send and submit callbacks and the placement flag. Change flags for the six
 * parameters are folded into $dirty. The body runs only when an input differs or the composer
 * cannot skip. A restart lambda is registered so the runtime can recompose this call on its own.
 */
package app.ui.compose3;

import androidx.compose.material3.t0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.screens.ScreenContentLambda;
import app.ui.widget.AppScaffoldKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class FeedbackScreen2 {

    public static final void FeedbackContent(final String text, final boolean triggerPlacement, final Function1 onTextChange, final Function1 onSend, final Function0 onBack, final Function0 onSubmit, Composer composer, int $changed) {
        final String str1 = "com.lanrilio.ui.profile.feedback.FeedbackContent (FeedbackScreen.kt:121)";
        int $dirty;
        // Opens a restart group so the runtime can re-invoke this function alone; endRestartGroup
        // must close it on both the run and skip paths.
        Composer composer2 = composer.startRestartGroup(112562023);
        $dirty = $changed;
        // Each parameter owns a three-bit slot; it is only computed when the caller left that slot
        // undetermined (zero). A changed value gives 4, an unchanged one gives 2, and the caller's
        // stability bit is carried over.
        if (($changed & 6) == 0) {
            $dirty |= (composer2.changed(text) ? 4 : 2) | $changed & 8;
        }
        // Same check for the next slot, shifted three bits: masks 48, 384, 3072, 24576 and 196608
        // cover parameters two to six.
        if (($changed & 48) == 0) {
            $dirty |= (composer2.changed(triggerPlacement) ? 32 : 16) | $changed & 64;
        }
        if (($changed & 384) == 0) {
            // Lambdas are compared by instance identity, so a freshly allocated but equivalent
            // callback counts as changed.
            $dirty |= (composer2.changedInstance(onTextChange) ? 256 : 128) | $changed & 512;
        }
        if (($changed & 3072) == 0) {
            $dirty |= (composer2.changedInstance(onSend) ? 2048 : 1024) | $changed & 4096;
        }
        if (($changed & 24576) == 0) {
            $dirty |= (composer2.changedInstance(onBack) ? 16384 : 8192) | $changed & 32768;
        }
        if (($changed & 196608) == 0) {
            $dirty |= (composer2.changedInstance(onSubmit) ? 131072 : 65536) | $changed & 262144;
        }
        // 74898 is the "unchanged" value 2 in every slot (2+16+128+1024+8192+65536), and the mask
        // adds the force bit. If text changed, its slot holds 4 instead of 2, the masked value
        // becomes 74896, and the body executes.
        if (composer2.shouldExecute(($dirty & 74899) != 74898, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(112562023, $dirty, -1, str1);
            // Both content lambdas are remembered under fixed keys, so recomposition reuses them
            // rather than allocating new ones.
            AppScaffoldKt.AppScaffold(
                null,
                0L,
                false,
                false,
                false,
                ComposableLambdaKt.rememberComposableLambda(
                        1639198304, true, new ScreenContentLambda(4, onBack), composer2, 54),
                ComposableLambdaKt.rememberComposableLambda(
                        -107845007
                , true, new ScaffoldContent(text, onSend, triggerPlacement, onSubmit, onTextChange), composer2, 54),
                composer2,
                1769472,
                31
            );
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        } else {
            // Skipping keeps the previously emitted content for this group.
            composer2.skipToGroupEnd();
        }
        final ScopeUpdateScope scope;
        // Returns null when no recomposition scope needs this group; otherwise the scope must be
        // given a way to call this function again.
        scope = composer2.endRestartGroup();
        if (scope != null) {
            // The restart captures the original $changed, not $dirty, together with all six
            // arguments.
            scope.updateScope(new t0_2(text, triggerPlacement, onTextChange, onSend, onBack, onSubmit, $changed));
        }
    }
}
