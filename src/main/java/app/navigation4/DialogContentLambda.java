/*
 * Composable body for a dialog destination. When Compose decides the group must run, it provides
 * the back-stack entry through a composition local and renders the route's full-screen dialog
 * content with the given alignment. The two ids differ only in the content class they wrap,
 * FullScreenDialogContent7 for id 0 and FullScreenDialogLambda1 otherwise. The route, entry and
 * alignment are fixed at construction and passed down unchanged.
 */
package app.navigation4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.navigation.NavBackStackEntry;

import app.navigation3.ComposeLocals;
import app.navigation3.NavRoute;
import app.ui.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {
    public final int lambdaId;
    public final NavRoute route;
    public final Alignment alignment;
    public final NavBackStackEntry entry;

    public DialogContentLambda(NavRoute navRoute, NavBackStackEntry navBackStackEntry, Alignment alignment, int i) {
        this.lambdaId = i;
        this.route = navRoute;
        this.alignment = alignment;
        this.entry = navBackStackEntry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                Composer composer = (Composer) obj;
                // The second argument is the change-flags word that Compose passes to a
                // restartable lambda.
                int intValue = ((Number) obj2).intValue();
                // Low two bits equal to 2 mean nothing changed, so running is optional. For
                // example, flags 2 gives false and lets Compose skip, while 0 or 3 gives true and
                // forces the body to run.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Trace events are emitted only while a trace is in progress.
                        ComposerKt.traceEventStart(-83705469, intValue, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    // The body sits in a replace group under a fixed key, so Compose treats this
                    // content as one unit across recompositions.
                    composer.startReplaceGroup(-1511057811);
                    // Descendants read the current back-stack entry from this composition local.
                    ProvidableCompositionLocal<NavBackStackEntry> providableCompositionLocal = ComposeLocals.LocalProvider;
                    NavBackStackEntry navBackStackEntry = this.entry;
                    // The inner content lambda is remembered under a fixed key, so recomposition
                    // reuses it instead of building a new one. The trace is closed only when
                    // provideLocal returns true.
                    if (ComposeHelpers.provideLocal(
                            providableCompositionLocal.provides(navBackStackEntry),
                            ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new FullScreenDialogContent7(this.alignment, this.route, navBackStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Inputs are unchanged and skipping is allowed, so the previous output of this
                    // group is kept as is.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Same steps as id 0; only the inner content class differs.
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, intValue2, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer2.startReplaceGroup(-1511057811);
                    ProvidableCompositionLocal<NavBackStackEntry> providableCompositionLocal2 = ComposeLocals.LocalProvider;
                    NavBackStackEntry navBackStackEntry2 = this.entry;
                    if (ComposeHelpers.provideLocal(
                            providableCompositionLocal2.provides(navBackStackEntry2),
                            ComposableLambdaKt.rememberComposableLambda(
                                    -2028512668,
                                    true,
                                    new FullScreenDialogLambda1(this.alignment, this.route, navBackStackEntry2),
                                    composer2,
                                    54),
                            composer2,
                            ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipped for the same reason as in the id 0 branch.
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
