/*
 * Shows an AppScaffold whose content lambda receives the current NavController, the given version
 * and the onSelect callback. Change flags for its two parameters are folded into $dirty, and work
 * is skipped when neither changed. A ComposableInvoker is registered so the runtime can recompose
 * this call on its own.
 */
package garnovio;

import androidx.compose.material3.carousel.a_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavController;

import app.content.model.GarbeRio;

import app.downloads2.ComposableInvoker;

import app.navigation3.LocalNavControllerKt;

import app.ui.widget.AppScaffoldKt;

import kotlin.jvm.functions.Function1;

public abstract class GarbeRioDescriptionScreen {

    public static final void GarbeRioDescriptionContent(final GarbeRio version,
                                                            final Function1 onSelect,
                                                            Composer composer, int changed) {
        Composer composer2;
        int $dirty = changed;
        final String str = "com.lanrilio.ui.bible.version.description.GarbeRioDescriptionContent (GarbeRioDescriptionScreen.kt:85)";
        composer2 = composer.startRestartGroup(-1346918665);

        if ((changed & 6) == 0) {
            // version is compared through its ordinal, so two values with the same ordinal count
            // as unchanged.
            $dirty |= (composer2.changed(version.ordinal()) ? 4 : 2) | changed & 8;
        }
        if ((changed & 48) == 0) {
            // The callback is compared by instance identity, so a new lambda object forces
            // re-execution.
            $dirty |= (composer2.changedInstance(onSelect) ? 32 : 16) | changed & 64;
        }
        // The mask 19 keeps the force bit and each slot's low bit. 18 means both slots report
        // unchanged (2 and 16) with no force, which lets the composer skip.
        if (composer2.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1346918665, $dirty, -1, str);
            Composer composer3 = composer2;
            // Reads the NavController from the enclosing composition local; a value of another
            // type fails the cast.
            NavController navController = (NavController) composer3.consume(LocalNavControllerKt.LocalNavController);
            AppScaffoldKt.AppScaffold(null, 0L, false, false, false, null, ComposableLambdaKt.rememberComposableLambda(
                    -1115018067, true,
                    new a_2(navController, version, onSelect, 16),
                    composer2, 54),
                    composer2, 1573248, 59);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        } else {
            // Skipping keeps the previously emitted scaffold for this group.
            composer2.skipToGroupEnd();
        }

        final ScopeUpdateScope scope;
        scope = composer2.endRestartGroup();
        if (scope != null) {
            // The restart replays the original changed flags, not $dirty, using invoker variant
            // 18.
            scope.updateScope(new ComposableInvoker(version, onSelect, changed, 18));
        }
    }
}
