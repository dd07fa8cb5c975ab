/*
 * Single Function2 class that serves as the body of several composable destinations and of a
 * lazy-grid span callback, chosen by variant. For variants 0 to 10, invoke takes a Composer and a
 * changed-bits int and skips when Compose reports nothing to do. Otherwise it opens a replace
 * group and hands the stored EntryContent and NavBackStackEntry to ComposeHelpers.renderEntry. Any
 * other variant reads graphRoute as a ComposableLambdas span function and backStackEntry as a
 * list, applies it to the item at the given index and returns a boxed GridItemSpan. The
 * constructor's arguments therefore have to match the chosen variant.
 */
package app.navigation4;

import androidx.compose.foundation.lazy.grid.GridItemSpan;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import app.navigation3.EntryContent;
import app.prayer.ComposableLambdas;
import app.ui.ComposeHelpers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Composable content lambdas for navigation destinations; the last variant computes grid item spans
public final class NavComposableLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 10 render an entry, and every other value, negatives and
     * numbers above 10 included, computes a grid span.
     */
    public final int variant;
    /**
     * Must be an EntryContent for variants 0 to 10, otherwise a ComposableLambdas returning a
     * GridItemSpan; a mismatched type throws ClassCastException only when invoke runs.
     */
    public final Object graphRoute;  // route or lambda
    /**
     * A NavBackStackEntry for the rendering variants, a List of grid items for the span variant.
     */
    public final Object backStackEntry;  // entry or list

    /**
     * Stores the arguments without checking them, so a wrong combination surfaces later in invoke
     * rather than here.
     */
    public NavComposableLambda(Object graphRoute, Object backStackEntry, int variant) {
        this.variant = variant;
        this.graphRoute = graphRoute;
        this.backStackEntry = backStackEntry;
    }

    /**
     * arg1 and arg2 change meaning with variant: a Composer and changed flags for rendering, a
     * LazyGridItemSpanScope and an item index for spans. Rendering branches return Unit, the span
     * branch a boxed GridItemSpan.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) arg1;
                // The low two bits of i decide skipping: the first argument to shouldExecute is
                // false only when i & 3 equals 2 (for example i = 2 or i = 6), and i & 1 is passed
                // as the second.
                int i = ((Number) arg2).intValue();
                if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                    // Tracing runs only while Compose tracing is active, so ordinary runs pay just
                    // this check.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, i, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    // Opens a replace group with a fixed integer key so Compose can match this
                    // content across recompositions.
                    composer.startReplaceGroup(1241110440);
                    // renderEntry draws the stored content for the stored back-stack entry with
                    // the current composer, and its boolean result decides whether traceEventEnd
                    // runs here.
                    if (ComposeHelpers.renderEntry((EntryContent) graphRoute, (NavBackStackEntry) backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When skipping, skipToGroupEnd keeps the previously composed content instead
                    // of running the body.
                    composer.skipToGroupEnd();
                }
                // Unit is the no-value result a Kotlin Function2 returns to its caller.
                return Unit.INSTANCE;
            }
            // Runs exactly the same steps as variant 0, so what appears depends only on graphRoute
            // and backStackEntry.
            case 1: {
                Composer composer = (Composer) arg1;
                int i = ((Number) arg2).intValue();
                if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, i, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) graphRoute, (NavBackStackEntry) backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same skip check, replace group and renderEntry call as variant 0.
            case 2: {
                Composer composer = (Composer) arg1;
                int i = ((Number) arg2).intValue();
                if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, i, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) graphRoute, (NavBackStackEntry) backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Repeats variant 0 step for step with this instance's stored content and entry.
            case 3: {
                Composer composer = (Composer) arg1;
                int i = ((Number) arg2).intValue();
                if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, i, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) graphRoute, (NavBackStackEntry) backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Identical to variant 0; only the stored fields make the output differ.
            case 4: {
                Composer composer = (Composer) arg1;
                int i = ((Number) arg2).intValue();
                if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, i, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) graphRoute, (NavBackStackEntry) backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same rendering path as variant 0, including the trace and skip handling.
            case 5: {
                Composer composer = (Composer) arg1;
                int i = ((Number) arg2).intValue();
                if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, i, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) graphRoute, (NavBackStackEntry) backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Behaves like variant 0; the composer and flags are read the same way.
            case 6: {
                Composer composer = (Composer) arg1;
                int i = ((Number) arg2).intValue();
                if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, i, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) graphRoute, (NavBackStackEntry) backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Follows variant 0 unchanged.
            case 7: {
                Composer composer = (Composer) arg1;
                int i = ((Number) arg2).intValue();
                if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, i, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) graphRoute, (NavBackStackEntry) backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Another copy of the variant 0 body, rendering the stored entry.
            case 8: {
                Composer composer = (Composer) arg1;
                int i = ((Number) arg2).intValue();
                if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, i, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) graphRoute, (NavBackStackEntry) backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same as variant 0: skip check, then renderEntry on the stored pair.
            case 9: {
                Composer composer = (Composer) arg1;
                int i = ((Number) arg2).intValue();
                if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, i, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) graphRoute, (NavBackStackEntry) backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Last rendering variant, again identical to variant 0.
            case 10: {
                Composer composer = (Composer) arg1;
                int i = ((Number) arg2).intValue();
                if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, i, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) graphRoute, (NavBackStackEntry) backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Reached for every variant outside 0 to 10, so an instance built for rendering but
            // given another number lands here and fails its casts.
            default: {
                LazyGridItemSpanScope scope = (LazyGridItemSpanScope) arg1;
                // Here arg2 is an index into the list held in backStackEntry; an index outside the
                // list throws IndexOutOfBoundsException.
                int i = ((Number) arg2).intValue();
                List itemsList = (List) backStackEntry;
                // The stored span function is called with the scope and the item at that index, so
                // index 3 passes itemsList.get(3); its result must be a GridItemSpan.
                GridItemSpan result = (GridItemSpan) ((ComposableLambdas) graphRoute).invoke(scope, itemsList.get(i));
                // GridItemSpan is an inline value class, so the result is unwrapped to its packed
                // value and boxed again into a GridItemSpan object for the generic Object return.
                return GridItemSpan.box_impl(result.unbox_impl());
            }
        }
    }
}
