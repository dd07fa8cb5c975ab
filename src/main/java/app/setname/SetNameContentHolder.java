/*
 * Draws the set-name screen body. SetNameContent checks whether state or onEvent changed, then
 * either renders an AppScaffold whose content lambda is built from both or skips the group. Its
 * restart group is re-registered with a kind-1 ComposableLambdaWrapper so Compose can re-run it.
 */
package app.setname;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function1;

import app.ui.compose.BottomSheetContent;

import app.ui.widget.AppScaffoldKt;

public abstract class SetNameContentHolder {
    public static final void SetNameContent(SetNameState state, Function1 onEvent, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-1807736583);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(onEvent) ? 32 : 16;
        }
        // 0x13 keeps bits 0, 1 and 4, and it equals 18 only when both parameters reported
        // unchanged (2 and 16) and bit 0 is clear. Example: dirty 18 gives false, so the body may
        // be skipped.
        if (restartComposer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1807736583, dirty, -1,
                        "com.example.ui.auth.set_name.SetNameContent (SetNameScreen.kt:75)");
            }
            AppScaffoldKt.AppScaffold(null, 0L, false, false, false, null,
                    ComposableLambdaKt.rememberComposableLambda(875388847, true, new BottomSheetContent(state, onEvent, 22),
                    restartComposer, 54), restartComposer, 1572864, 63);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Passes the original changed, not dirty, so the restart repeats the comparisons.
            scope.updateScope(new ComposableLambdaWrapper(state, onEvent, changed, 1));
        }
    }
}
