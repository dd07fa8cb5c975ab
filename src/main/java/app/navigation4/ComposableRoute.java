/*
 * Supplies the body of composable navigation destinations, picking one of thirty branches from an
 * integer fixed at construction. When a destination composes, invoke receives the animated content
 * scope, the back stack entry, the Composer and a Number, and casts each one. It then makes the
 * entry available through ComposeLocals.LocalProvider and composes a ChapterHeaderItem built from
 * the shared NavRoute, that entry and an index chosen from routeIndex. Every branch wraps this in
 * Compose trace start and end calls that run only while tracing is active, and every branch
 * returns Unit.INSTANCE. The index equals routeIndex for 0 to 7 and is routeIndex plus one for 8
 * to 17 and for 19 to 28. Case 18 passes 8, and any other value passes 19.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavBackStackEntry;

import app.functions.QuadFunction;
import app.navigation3.ComposeLocals;
import app.navigation3.NavRoute;
import app.ui.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/*
 * Content of a composable navigation destination: provides the back stack entry as a
 * composition local and renders the screen selected by routeIndex.
 */
public final class ComposableRoute implements QuadFunction {
    /**
     * Chooses the branch taken by invoke and never changes after construction. Values 0 through 28
     * have their own cases. Any other value, negative ones included, goes to the default branch,
     * which builds content index 19.
     */
    public final int routeIndex;
    /**
     * Passed unchanged into every ChapterHeaderItem this instance builds and read nowhere else in
     * this class, so every composition of this destination shares whatever it refers to.
     */
    public final NavRoute navigator;

    /**
     * Stores both arguments without checking them, so a null navigator is accepted here and is
     * handed straight to ChapterHeaderItem. Note the order of the parameters: navigator first,
     * then routeIndex, which is the reverse of the field order.
     */
    public ComposableRoute(NavRoute navigator, int routeIndex) {
        this.routeIndex = routeIndex;
        this.navigator = navigator;
    }

    /**
     * Argument order matters. obj must be the AnimatedContentScope, p1 the NavBackStackEntry, p2
     * the Composer and p3 a Number. A value of the wrong type throws ClassCastException at the
     * casts, before anything is provided or composed. Every branch ends by returning
     * Unit.INSTANCE, so that is the only value this method returns.
     */
    @Override
    public final Object invoke(Object obj, Object p1, Object p2, Object p3) {
        // Both fields are read into locals once so every branch uses the same pair. Because the
        // fields are final, this does not change behavior.
        int i = routeIndex;
        NavRoute navigator = this.navigator;
        // The branches differ only in the third argument given to ChapterHeaderItem. Casting,
        // tracing and providing are identical in all thirty branches, so a change to any shared
        // step has to be repeated in each of them.
        switch (i) {
            // routeIndex 0 passes content index 0. Cases 0 through 7 each forward their own number
            // unchanged.
            case 0:
                // The scope is only handed to the int helper as a checked value. Nothing here uses
                // it for layout or animation.
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry = (NavBackStackEntry) p1;
                Composer composer = (Composer) p2;
                // The helper receives each value next to its parameter name. Its int result is
                // used only as the second argument of traceEventStart and is read nowhere else in
                // this branch.
                int intValue = ComposeHelpers.checkedIntValue((Number) p3, composable, "$this$composable", stackEntry, "stackEntry");
                // Tracing is recorded only while a trace is in progress. The start guard and the
                // end guard have to stay paired around the provider call, so the trace section
                // covers exactly the provided content.
                if (ComposerKt.isTraceInProgress()) {
                    // The key and the info string are the same constants in every branch, so this
                    // trace event does not tell destinations apart.
                    ComposerKt.traceEventStart(-269973423, intValue, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                // Binds stackEntry to ComposeLocals.LocalProvider only for the nested lambda, so
                // code reading that local inside ChapterHeaderItem sees this call's entry.
                // rememberComposableLambda stores the lambda in the composition under a fixed key
                // with tracking enabled. The numeric flag arguments are passed as they are and are
                // identical in every branch.
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry, 0), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // Unit.INSTANCE is the value a Kotlin caller expects back from a function that
                // returns Unit.
                return Unit.INSTANCE;
            // routeIndex 1 passes content index 1. The entry given to the local and to
            // ChapterHeaderItem is whatever p1 holds on this call, so a later call with a
            // different entry rebinds both.
            case 1:
                AnimatedContentScope composable2 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry2 = (NavBackStackEntry) p1;
                Composer composer2 = (Composer) p2;
                int intValue2 = ComposeHelpers.checkedIntValue((Number) p3, composable2, "$this$composable", stackEntry2, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue2, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry2), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry2, 1), composer2, 54), composer2, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Trace for routeIndex 2: the four casts succeed, tracing starts if active, the entry
            // is provided, and ChapterHeaderItem(navigator, stackEntry3, 2) is composed inside it.
            // Then tracing ends if active and Unit.INSTANCE is returned. The numbered local names
            // only keep the branches' variables apart.
            case 2:
                AnimatedContentScope composable3 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry3 = (NavBackStackEntry) p1;
                Composer composer3 = (Composer) p2;
                int intValue3 = ComposeHelpers.checkedIntValue((Number) p3, composable3, "$this$composable", stackEntry3, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue3, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry3), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry3, 2), composer3, 54), composer3, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 3 passes content index 3. Only three values reach ChapterHeaderItem:
            // navigator, the entry and the index. The scope and the helper's int stay out of it.
            case 3:
                AnimatedContentScope composable4 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry4 = (NavBackStackEntry) p1;
                Composer composer4 = (Composer) p2;
                int intValue4 = ComposeHelpers.checkedIntValue((Number) p3, composable4, "$this$composable", stackEntry4, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue4, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry4), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry4, 3), composer4, 54), composer4, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 4 passes content index 4. Every branch uses the same remembered-lambda
            // key. Because routeIndex is final, one instance always takes the same branch, so a
            // single instance never switches between branches that share that key.
            case 4:
                AnimatedContentScope composable5 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry5 = (NavBackStackEntry) p1;
                Composer composer5 = (Composer) p2;
                int intValue5 = ComposeHelpers.checkedIntValue((Number) p3, composable5, "$this$composable", stackEntry5, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue5, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry5), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry5, 4), composer5, 54), composer5, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 5 passes content index 5. As in every branch, the Composer from p2 is
            // used both for the remembered lambda and for the provider, so the lambda is stored in
            // the same composition that provides the local.
            case 5:
                AnimatedContentScope composable6 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry6 = (NavBackStackEntry) p1;
                Composer composer6 = (Composer) p2;
                int intValue6 = ComposeHelpers.checkedIntValue((Number) p3, composable6, "$this$composable", stackEntry6, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue6, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry6), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry6, 5), composer6, 54), composer6, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 6 passes content index 6. If p3 is not a Number, the cast on the helper
            // line throws before traceEventStart runs, so that failure leaves no trace section
            // open.
            case 6:
                AnimatedContentScope composable7 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry7 = (NavBackStackEntry) p1;
                Composer composer7 = (Composer) p2;
                int intValue7 = ComposeHelpers.checkedIntValue((Number) p3, composable7, "$this$composable", stackEntry7, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue7, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry7), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry7, 6), composer7, 54), composer7, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 7 passes content index 7. This is the last case where the index equals
            // routeIndex. From case 8 on, the mapping shifts.
            case 7:
                AnimatedContentScope composable8 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry8 = (NavBackStackEntry) p1;
                Composer composer8 = (Composer) p2;
                int intValue8 = ComposeHelpers.checkedIntValue((Number) p3, composable8, "$this$composable", stackEntry8, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue8, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry8), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry8, 7), composer8, 54), composer8, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 8 passes content index 9, not 8. Index 8 comes only from case 18. Cases 8
            // through 17 each pass routeIndex plus one, for example 8 gives 9 and 17 gives 18.
            case 8:
                AnimatedContentScope composable9 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry9 = (NavBackStackEntry) p1;
                Composer composer9 = (Composer) p2;
                int intValue9 = ComposeHelpers.checkedIntValue((Number) p3, composable9, "$this$composable", stackEntry9, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue9, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                // The third ChapterHeaderItem argument here is 9, one more than the case label.
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry9), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry9, 9), composer9, 54), composer9, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 9 passes content index 10, following the plus-one rule of cases 8 through
            // 17. Everything else in this branch matches case 0.
            case 9:
                AnimatedContentScope composable10 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry10 = (NavBackStackEntry) p1;
                Composer composer10 = (Composer) p2;
                int intValue10 = ComposeHelpers.checkedIntValue((Number) p3, composable10, "$this$composable", stackEntry10, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue10, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry10), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry10, 10), composer10, 54), composer10, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 10 passes content index 11. A destination built with routeIndex 10
            // therefore composes ChapterHeaderItem(navigator, entry, 11) inside the provided
            // local.
            case 10:
                AnimatedContentScope composable11 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry11 = (NavBackStackEntry) p1;
                Composer composer11 = (Composer) p2;
                int intValue11 = ComposeHelpers.checkedIntValue((Number) p3, composable11, "$this$composable", stackEntry11, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue11, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry11), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry11, 11), composer11, 54), composer11, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 11 passes content index 12. Changing the number passed to
            // ChapterHeaderItem here changes only what this one routeIndex composes. No other
            // branch reads it.
            case 11:
                AnimatedContentScope composable12 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry12 = (NavBackStackEntry) p1;
                Composer composer12 = (Composer) p2;
                int intValue12 = ComposeHelpers.checkedIntValue((Number) p3, composable12, "$this$composable", stackEntry12, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue12, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry12), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry12, 12), composer12, 54), composer12, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 12 passes content index 13. The provider call is reached only after the
            // helper and the optional trace start have run, keeping the same order as every other
            // branch.
            case 12:
                AnimatedContentScope composable13 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry13 = (NavBackStackEntry) p1;
                Composer composer13 = (Composer) p2;
                int intValue13 = ComposeHelpers.checkedIntValue((Number) p3, composable13, "$this$composable", stackEntry13, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue13, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry13), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry13, 13), composer13, 54), composer13, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 13 passes content index 14. The entry is cast from p1 on every call
            // rather than cached, so this branch always provides the entry it was just given.
            case 13:
                AnimatedContentScope composable14 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry14 = (NavBackStackEntry) p1;
                Composer composer14 = (Composer) p2;
                int intValue14 = ComposeHelpers.checkedIntValue((Number) p3, composable14, "$this$composable", stackEntry14, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue14, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry14), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry14, 14), composer14, 54), composer14, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 14 passes content index 15. The nested lambda is remembered, not rebuilt
            // as a new composable group on every call, because rememberComposableLambda keeps it
            // under the shared key.
            case 14:
                AnimatedContentScope composable15 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry15 = (NavBackStackEntry) p1;
                Composer composer15 = (Composer) p2;
                int intValue15 = ComposeHelpers.checkedIntValue((Number) p3, composable15, "$this$composable", stackEntry15, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue15, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry15), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry15, 15), composer15, 54), composer15, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 15 passes content index 16. As elsewhere, the navigator reaching
            // ChapterHeaderItem is the instance field read once at the top of invoke.
            case 15:
                AnimatedContentScope composable16 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry16 = (NavBackStackEntry) p1;
                Composer composer16 = (Composer) p2;
                int intValue16 = ComposeHelpers.checkedIntValue((Number) p3, composable16, "$this$composable", stackEntry16, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue16, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry16), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry16, 16), composer16, 54), composer16, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 16 passes content index 17. The trace guards around the provider behave
            // the same as in case 0 and record nothing while tracing is inactive.
            case 16:
                AnimatedContentScope composable17 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry17 = (NavBackStackEntry) p1;
                Composer composer17 = (Composer) p2;
                int intValue17 = ComposeHelpers.checkedIntValue((Number) p3, composable17, "$this$composable", stackEntry17, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue17, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry17), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry17, 17), composer17, 54), composer17, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 17 passes content index 18. This is the last case of the plus-one run
            // that began at case 8.
            case 17:
                AnimatedContentScope composable18 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry18 = (NavBackStackEntry) p1;
                Composer composer18 = (Composer) p2;
                int intValue18 = ComposeHelpers.checkedIntValue((Number) p3, composable18, "$this$composable", stackEntry18, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue18, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry18), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry18, 18), composer18, 54), composer18, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 18 is the only value that passes content index 8, the index case 8 skips
            // by passing 9. Across all thirty branches, each index from 0 to 29 is produced by
            // exactly one branch.
            case 18:
                AnimatedContentScope composable19 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry19 = (NavBackStackEntry) p1;
                Composer composer19 = (Composer) p2;
                int intValue19 = ComposeHelpers.checkedIntValue((Number) p3, composable19, "$this$composable", stackEntry19, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue19, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                // The third ChapterHeaderItem argument here is 8, ten less than the case label.
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry19), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry19, 8), composer19, 54), composer19, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 19 passes content index 20, not 19. Index 19 comes only from the default
            // branch. Cases 19 through 28 each pass routeIndex plus one.
            case 19:
                AnimatedContentScope composable20 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry20 = (NavBackStackEntry) p1;
                Composer composer20 = (Composer) p2;
                int intValue20 = ComposeHelpers.checkedIntValue((Number) p3, composable20, "$this$composable", stackEntry20, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue20, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry20), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry20, 20), composer20, 54), composer20, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 20 passes content index 21. Apart from that number, this branch repeats
            // case 0 step for step.
            case 20:
                AnimatedContentScope composable21 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry21 = (NavBackStackEntry) p1;
                Composer composer21 = (Composer) p2;
                int intValue21 = ComposeHelpers.checkedIntValue((Number) p3, composable21, "$this$composable", stackEntry21, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue21, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry21), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry21, 21), composer21, 54), composer21, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 21 passes content index 22. A wrong argument type fails here exactly as
            // in the earlier cases, at the first cast that does not match.
            case 21:
                AnimatedContentScope composable22 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry22 = (NavBackStackEntry) p1;
                Composer composer22 = (Composer) p2;
                int intValue22 = ComposeHelpers.checkedIntValue((Number) p3, composable22, "$this$composable", stackEntry22, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue22, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry22), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry22, 22), composer22, 54), composer22, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 22 passes content index 23. The local is provided only for the duration
            // of the nested lambda, so content outside it does not see this entry through this
            // provider.
            case 22:
                AnimatedContentScope composable23 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry23 = (NavBackStackEntry) p1;
                Composer composer23 = (Composer) p2;
                int intValue23 = ComposeHelpers.checkedIntValue((Number) p3, composable23, "$this$composable", stackEntry23, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue23, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry23), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry23, 23), composer23, 54), composer23, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 23 passes content index 24. The helper's int again feeds only the trace
            // start.
            case 23:
                AnimatedContentScope composable24 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry24 = (NavBackStackEntry) p1;
                Composer composer24 = (Composer) p2;
                int intValue24 = ComposeHelpers.checkedIntValue((Number) p3, composable24, "$this$composable", stackEntry24, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue24, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry24), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry24, 24), composer24, 54), composer24, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 24 passes content index 25. The remembered-lambda key is the same
            // constant used by every other branch.
            case 24:
                AnimatedContentScope composable25 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry25 = (NavBackStackEntry) p1;
                Composer composer25 = (Composer) p2;
                int intValue25 = ComposeHelpers.checkedIntValue((Number) p3, composable25, "$this$composable", stackEntry25, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue25, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry25), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry25, 25), composer25, 54), composer25, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 25 passes content index 26. The Composer cast from p2 is passed to both
            // Compose calls in this branch.
            case 25:
                AnimatedContentScope composable26 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry26 = (NavBackStackEntry) p1;
                Composer composer26 = (Composer) p2;
                int intValue26 = ComposeHelpers.checkedIntValue((Number) p3, composable26, "$this$composable", stackEntry26, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue26, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry26), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry26, 26), composer26, 54), composer26, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 26 passes content index 27. Tracing starts before the provider call and
            // ends after it, only while a trace is in progress.
            case 26:
                AnimatedContentScope composable27 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry27 = (NavBackStackEntry) p1;
                Composer composer27 = (Composer) p2;
                int intValue27 = ComposeHelpers.checkedIntValue((Number) p3, composable27, "$this$composable", stackEntry27, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue27, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry27), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry27, 27), composer27, 54), composer27, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 27 passes content index 28. The branch returns Unit.INSTANCE once the
            // provider call completes.
            case 27:
                AnimatedContentScope composable28 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry28 = (NavBackStackEntry) p1;
                Composer composer28 = (Composer) p2;
                int intValue28 = ComposeHelpers.checkedIntValue((Number) p3, composable28, "$this$composable", stackEntry28, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue28, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry28), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry28, 28), composer28, 54), composer28, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 28 passes content index 29, the highest index any branch produces. It is
            // also the last labeled case.
            case 28:
                AnimatedContentScope composable29 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry29 = (NavBackStackEntry) p1;
                Composer composer29 = (Composer) p2;
                int intValue29 = ComposeHelpers.checkedIntValue((Number) p3, composable29, "$this$composable", stackEntry29, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue29, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry29), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry29, 29), composer29, 54), composer29, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Any routeIndex outside 0 to 28, for example 29, 100 or -1, lands here and composes
            // content index 19. An out-of-range value therefore still renders content instead of
            // failing.
            default:
                AnimatedContentScope composable30 = (AnimatedContentScope) obj;
                NavBackStackEntry stackEntry30 = (NavBackStackEntry) p1;
                Composer composer30 = (Composer) p2;
                int intValue30 = ComposeHelpers.checkedIntValue((Number) p3, composable30, "$this$composable", stackEntry30, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, intValue30, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                // The third argument here is 19. This is the only branch that produces that index.
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry30), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new ChapterHeaderItem(navigator, stackEntry30, 19), composer30, 54), composer30, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // Every branch, this one included, ends in its own return, so no case falls
                // through into the next.
                return Unit.INSTANCE;
        }
    }
}
