/*
 * Composable for the lesson reminder screen. It renders an AppScaffold whose first slot is
 * ScreenContentLambda variant 1, a DefaultTopBar built around onBack. Its second slot is a g
 * lambda built from notificationChecked and onReminderEnabledChange. Each call first folds the
 * caller's changed flags into dirty. It skips the body when Compose reports all three arguments
 * unchanged. Finally it registers a restart scope so the function can be rerun with the same
 * arguments.
 */
package app.lesson.reminder;

import androidx.compose.foundation.text.selection.e0_2;
import androidx.compose.foundation.text.selection.g;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.ui.screens.ScreenContentLambda;
import app.ui.widget.AppScaffoldKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class NormeNiaContentKt {
    public static final void NormeNiaContent(final boolean notificationChecked, final Function0 onBack, final Function1 onReminderEnabledChange, Composer composer, int changed) {
        int dirty;
        Composer currentComposer;
        Composer groupComposer = composer.startRestartGroup(-1402734479);
        // Each argument owns a 3-bit slot in changed, bits 1–3 for the first. An all-zero slot
        // means the caller did not know, so the composer compares the value itself and stores 4
        // for different or 2 for same. onBack uses 16/32 and onReminderEnabledChange uses 128/256
        // the same way.
        if ((changed & 6) == 0) {
            dirty = changed | (groupComposer.changed(notificationChecked) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= groupComposer.changedInstance(onBack) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= groupComposer.changedInstance(onReminderEnabledChange) ? 256 : 128;
        }
        // 147 keeps bit 0 plus the "same" bit of each slot. A result of 146 (2+16+128) means all
        // three are the same and no recomposition is forced. Any other result, such as 4+16+128
        // after the flag toggles, runs the body.
        if (groupComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1402734479, dirty, -1, "com.lanrilio.ui.lesson.reminder.NormeNiaContent (NormeNiaScreen.kt:242)");
            }
            currentComposer = groupComposer;
            AppScaffoldKt.AppScaffold(null, 0L, false, false, false, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1282823830, true, new ScreenContentLambda(1, onBack), groupComposer, 54), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(953952123, true, new g(notificationChecked, onReminderEnabledChange), groupComposer, 54), currentComposer, 1769472, 31);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            currentComposer = groupComposer;
            currentComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = currentComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures the original changed value rather than dirty, so a rerun
            // starts again from the caller's flags.
            endRestartGroup.updateScope(new e0_2(notificationChecked, onBack, onReminderEnabledChange, changed, 5));
        }
    }
}
