/*
 * Composes a screen from two remembered slot lambdas placed in AppScaffold. One slot is built from
 * onBack; the other receives a remembered scroll state, onRate and a remembered int state. Work is
 * skipped when the caller's change mask shows both callbacks unchanged. Afterwards a restart
 * callback holding the original arguments is registered.
 */
package app.ui.rate;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.lesson.quit.FormStateComposeLambda;
import app.ui.screens.ScreenContentLambda;
import app.ui.widget.AppScaffoldKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Screen content which lets users rate a story.
 */
public abstract class RateBibleStoriesContentKt {
    public static final void rateBibleStoriesContent(Function0 onBack, Function1 onRate, Composer composer, int changedFlags) {
        int i;
        Object object;
        ScrollState scrollState;
        MutableIntState intState;
        ComposableLambda composableLambda;
        composer = composer.startRestartGroup(-785658663);
        // When the caller left onBack's bits (mask 6) unset, the composer compares the instance
        // itself: 4 means changed and 2 means unchanged.
        if ((changedFlags & 6) == 0) {
            i = (composer.changedInstance(onBack) ? 4 : 2) | changedFlags;
        } else {
            i = changedFlags;
        }
        // The same check runs for onRate on the next bit pair (mask 48): 32 means changed and 16
        // means unchanged.
        if ((changedFlags & 48) == 0) {
            i |= composer.changedInstance(onRate) ? 32 : 16;
        }
        // Skipping is allowed only when both callbacks are unchanged and the force bit is clear.
        // For example, i = 2|16 = 18 gives 18 & 19 == 18, so the first argument is false. A
        // changed onBack gives 4|16 = 20, which must run.
        if (composer.shouldExecute((i & 19) != 18, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-785658663, i, -1, "com.lanrilio.ui.bible_stories.rate.RateBibleStoriesContent (RateBibleStoriesScreen.kt:148)");
            }
            scrollState = ScrollKt.rememberScrollState(0, composer, 0, 1);
            // The int state starts at 0 and is created only on first composition. Later passes
            // read the same object back, so its value survives recomposition.
            object = composer.rememberedValue();
            if (object == Composer.Companion.getEmpty()) {
                object = SnapshotIntStateKt.mutableIntStateOf(0);
                composer.updateRememberedValue(object);
            }
            intState = (MutableIntState) object;
            composableLambda = ComposableLambdaKt.rememberComposableLambda(880777408, true, new ScreenContentLambda(7, onBack), composer, 54);
            AppScaffoldKt.AppScaffold(null, 0L, false, false, false, composableLambda, ComposableLambdaKt.rememberComposableLambda(952931471, true, new androidx.compose.material3.carousel.a_2(scrollState, onRate, intState, 18), composer, 54), composer, 1769856, 27);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the output this group produced last time.
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        // A null scope means there is nothing to restart. Otherwise a FormStateComposeLambda
        // holding onBack, onRate and the unmodified changedFlags is stored for Compose to invoke
        // on recomposition.
        if (scope != null) {
            scope.updateScope(new FormStateComposeLambda(onBack, onRate, changedFlags, 1));
        }
    }
}
