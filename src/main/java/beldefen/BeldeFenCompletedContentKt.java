/*
 * Composes a screen as an AppScaffold whose only supplied slot is a remembered lambda wrapping
 * ScreenSlotContent with onBack. All other scaffold parameters are left at the values passed here.
 * Work is skipped when onBack is known unchanged, and a restart callback keeping changedFlags and
 * onBack is registered at the end.
 */
package beldefen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.widget.AppScaffoldKt;
import ui.lesson.completed.ScreenSlotContent;

import kotlin.jvm.functions.Function0;

public abstract class BeldeFenCompletedContentKt {

    public static final void beldeFenCompletedContent(
            final Function0 onBack, Composer composer, int changedFlags
    ) {
        int dirty;

        Composer restartComposer = composer.startRestartGroup(640682386);

        // If the caller gave no information about onBack (mask 6 clear), changedInstance decides:
        // 4 means it changed and 2 means it is the same instance.
        if ((changedFlags & 6) == 0) {
            dirty = (restartComposer.changedInstance(onBack) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }

        // The first argument is false only when onBack is known unchanged and the force bit is
        // clear. For example, dirty = 2 allows skipping, while dirty = 4 or dirty = 3 must run.
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(640682386, dirty, -1, "com.lanrilio.ui.journey.chapter_summary.BeldeFenCompletedContent (BeldeFenCompletedScreen.kt:49)");
            }

            AppScaffoldKt.AppScaffold(
                    null,
                    0L,
                    false,
                    false,
                    false,
                    null,
                    ComposableLambdaKt.rememberComposableLambda(364220060, true, new ScreenSlotContent(14, onBack), restartComposer, 54),
                    restartComposer,
                    1572864,
                    63
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        final ScopeUpdateScope holder = restartComposer.endRestartGroup();
        // A null scope needs no restart. Otherwise k_2 keeps the original changedFlags and onBack
        // so Compose can re-run this function.
        if (holder != null) {
            holder.updateScope(new androidx.activity.compose.k_2(changedFlags, 11, onBack));
        }
    }
}
