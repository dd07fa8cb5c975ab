/*
 * Composable for the in-app update screen, driven by an UpdateStatus. It renders an AppScaffold
 * with ScreenContentLambda variant 0 around onDismiss as the top-bar slot. Its second slot is a
 * BottomSheetContent lambda built from status and onAction. It follows the same dirty-flag, skip
 * and restart steps as NormeNiaContent: status takes the 2/4 slot, onAction 16/32 and onDismiss
 * 128/256.
 */
package app.ui.screens;

import app.ui.compose.BottomSheetContent;

import androidx.compose.foundation.t;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.ui.widget.AppScaffoldKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import appupdate.UpdateStatus;

public abstract class ComposableHost {
    public static final void InAppUpdateContent(final UpdateStatus status, final Function1 onAction, final Function0 onDismiss, Composer composer, int changed) {
        int dirty;
        final Composer currentComposer;
        Composer groupComposer = composer.startRestartGroup(1600570831);
        if ((changed & 6) == 0) {
            dirty = changed | (groupComposer.changed(status) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= groupComposer.changedInstance(onAction) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= groupComposer.changedInstance(onDismiss) ? 256 : 128;
        }
        // The body is skipped only when dirty & 147 equals 146. That means status compared equal,
        // both callbacks are the same instances, and bit 0 is clear.
        if (groupComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1600570831, dirty, -1, "com.lanrilio.ui.in_app_update.InAppUpdateContent (InAppUpdateScreen.kt:99)");
            }
            currentComposer = groupComposer;
            // The 31 tells AppScaffold to use its own defaults for the first five arguments.
            // 1769472 is 196608 + 1572864, which marks the two slot lambdas, the sixth and seventh
            // arguments, as static.
            AppScaffoldKt.AppScaffold(null, 0L, false, false, false, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-382050442, true, new ScreenContentLambda(0, onDismiss), groupComposer, 54), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(954336005, true, new BottomSheetContent(status, onAction, 23), groupComposer, 54), currentComposer, 1769472, 31);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            currentComposer = groupComposer;
            currentComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = currentComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // As in NormeNiaContent, the captured value is the incoming changed, not dirty.
            endRestartGroup.updateScope(new t(status, onAction, onDismiss, changed, 27));
        }
    }
}
