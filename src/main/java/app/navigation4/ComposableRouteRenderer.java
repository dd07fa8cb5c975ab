/*
 * Composes the screen for one navigation destination. An instance holds a NavRoute and a route
 * number. It is invoked with an animation scope, a back stack entry, a Composer and a change
 * value, provides that entry through a composition local, and composes a NavComposableContent
 * built from the same NavRoute, the entry and a number chosen by the switch. Most route numbers n
 * map to n + 1, but 10 maps to 0, 21 maps to 11, 22 to 28 map to themselves and any other value
 * maps to 29. Compose trace sections wrap the work only while tracing is in progress.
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

/**
 * Does its work through the four-argument invoke of QuadFunction, so it can be passed wherever
 * such a function is expected; apart from its two final fields the class keeps no state of its own
 * between calls.
 */
public final class ComposableRouteRenderer implements QuadFunction {

    // Selects which route content is built for the back stack entry.
    public final int routeIndex;
    /**
     * The same NavRoute is given to the NavComposableContent of every branch. Both fields are
     * final and set once in the constructor, so one instance always renders the same route with
     * the same NavRoute.
     */
    public final NavRoute route;

    /**
     * The arguments come in the order route, then index, while the fields are listed in the
     * other order. Callers must pass the NavRoute first and the route number second.
     */
    public ComposableRouteRenderer(NavRoute route, int i) {
        // The number is stored with no range check, so any int is accepted here; values outside 0
        // to 28 take the default branch of invoke when the instance is called, rather than failing
        // at construction.
        this.routeIndex = i;
        // A null NavRoute is not rejected here; whatever is stored is handed on unchanged to each
        // NavComposableContent this instance creates.
        this.route = route;
    }

    /**
     * obj1 is cast to AnimatedContentScope, obj2 to NavBackStackEntry, obj3 to Composer and obj4
     * to Number, so a caller passing another type gets a ClassCastException before anything is
     * composed. The result is always Unit.INSTANCE, because the visible work happens through the
     * Composer and nothing is returned to the caller.
     */
    @Override
    public final Object invoke(Object obj1, Object obj2, Object obj3, Object obj4) {
        // routeIndex is final, so a given instance takes the same branch on every call. All
        // branches run the same five steps and differ only in the number given to
        // NavComposableContent. For example, routeIndex 3 builds NavComposableContent(route,
        // entry, 4). Counted over cases 0 to 28 plus the default, each number from 0 to 29 is
        // passed by exactly one branch.
        switch (routeIndex) {
            // routeIndex 0 passes 1, the start of the n + 1 run that covers indexes 0 to 9.
            case 0:
                // In this branch the scope is used only as an argument to checkedIntValue,
                // together with its label; the content is not composed inside it.
                AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj1;
                // The same entry object goes to checkedIntValue, to ComposeLocals.LocalProvider
                // and to NavComposableContent, so the local and the content always see one entry.
                NavBackStackEntry stackEntry = (NavBackStackEntry) obj2;
                // Threading the caller's Composer into both rememberComposableLambda and
                // CompositionLocalProvider makes the content part of the caller's composition
                // rather than a separate one.
                Composer composer = (Composer) obj3;
                // ComposeHelpers.checkedIntValue turns obj4 into an int, receiving the scope and
                // entry with their labels as well; the result is used only as the value reported
                // to traceEventStart and plays no other part below.
                int changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope, "$this$composable", stackEntry, "stackEntry");
                // Start and end sit behind the same isTraceInProgress check, so when tracing is
                // off neither is called, and when it is on the section opened here is closed in
                // the same branch before returning.
                if (ComposerKt.isTraceInProgress()) {
                    // Every branch passes this key and this label unchanged, so a trace shows the
                    // same section name whichever route number is drawn.
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                // rememberComposableLambda keeps the wrapped NavComposableContent under its key
                // across recompositions. The Function2 cast matches the content parameter of
                // CompositionLocalProvider, which runs that content with
                // ComposeLocals.LocalProvider set to this entry, so reads of the local inside it
                // yield stackEntry. The remaining int arguments are identical in every branch.
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry, 1), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // Unit.INSTANCE fills the Object return type required by QuadFunction; callers get
                // no data back from composing.
                return Unit.INSTANCE;
            // routeIndex 1 passes 2; apart from that number and the local names, the steps are
            // those of the branch for 0.
            case 1:
                AnimatedContentScope animatedContentScope2 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry2 = (NavBackStackEntry) obj2;
                // composer and changed are declared in the first case and only reassigned here,
                // because Java case labels share one block scope; the scope and entry locals get
                // fresh names in each branch instead.
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope2, "$this$composable", stackEntry2, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                // The NavRoute is the same final field in this and every other branch; only the
                // last constructor argument, here 2, varies.
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry2), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry2, 2), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 2 passes 3 to NavComposableContent.
            case 2:
                AnimatedContentScope animatedContentScope3 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry3 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope3, "$this$composable", stackEntry3, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry3), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry3, 3), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 3 passes 4, the case used as the worked example above.
            case 3:
                AnimatedContentScope animatedContentScope4 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry4 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope4, "$this$composable", stackEntry4, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry4), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry4, 4), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 4 passes 5 to NavComposableContent.
            case 4:
                AnimatedContentScope animatedContentScope5 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry5 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope5, "$this$composable", stackEntry5, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry5), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry5, 5), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 5 passes 6 to NavComposableContent.
            case 5:
                AnimatedContentScope animatedContentScope6 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry6 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope6, "$this$composable", stackEntry6, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry6), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry6, 6), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 6 passes 7 to NavComposableContent.
            case 6:
                AnimatedContentScope animatedContentScope7 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry7 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope7, "$this$composable", stackEntry7, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry7), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry7, 7), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 7 passes 8 to NavComposableContent.
            case 7:
                AnimatedContentScope animatedContentScope8 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry8 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope8, "$this$composable", stackEntry8, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry8), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry8, 8), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 8 passes 9 to NavComposableContent.
            case 8:
                AnimatedContentScope animatedContentScope9 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry9 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope9, "$this$composable", stackEntry9, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry9), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry9, 9), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 9 passes 10, the last value of the first n + 1 run.
            case 9:
                AnimatedContentScope animatedContentScope10 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry10 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope10, "$this$composable", stackEntry10, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry10), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry10, 10), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 10 does not follow n + 1: it passes 0, and this is the only branch that
            // passes 0.
            case 10:
                AnimatedContentScope animatedContentScope11 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry11 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope11, "$this$composable", stackEntry11, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                // Changing this 0 changes which content routeIndex 10 shows and leaves every other
                // index unaffected, since no other branch passes 0.
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry11), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry11, 0), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 11 passes 12, starting a second n + 1 run that lasts through index 20.
            case 11:
                AnimatedContentScope animatedContentScope12 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry12 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope12, "$this$composable", stackEntry12, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry12), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry12, 12), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 12 passes 13 to NavComposableContent.
            case 12:
                AnimatedContentScope animatedContentScope13 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry13 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope13, "$this$composable", stackEntry13, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry13), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry13, 13), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 13 passes 14 to NavComposableContent.
            case 13:
                AnimatedContentScope animatedContentScope14 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry14 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope14, "$this$composable", stackEntry14, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry14), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry14, 14), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 14 passes 15 to NavComposableContent.
            case 14:
                AnimatedContentScope animatedContentScope15 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry15 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope15, "$this$composable", stackEntry15, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry15), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry15, 15), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 15 passes 16 to NavComposableContent.
            case 15:
                AnimatedContentScope animatedContentScope16 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry16 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope16, "$this$composable", stackEntry16, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry16), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry16, 16), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 16 passes 17 to NavComposableContent.
            case 16:
                AnimatedContentScope animatedContentScope17 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry17 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope17, "$this$composable", stackEntry17, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry17), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry17, 17), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 17 passes 18 to NavComposableContent.
            case 17:
                AnimatedContentScope animatedContentScope18 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry18 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope18, "$this$composable", stackEntry18, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry18), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry18, 18), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 18 passes 19 to NavComposableContent.
            case 18:
                AnimatedContentScope animatedContentScope19 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry19 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope19, "$this$composable", stackEntry19, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry19), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry19, 19), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 19 passes 20 to NavComposableContent.
            case 19:
                AnimatedContentScope animatedContentScope20 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry20 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope20, "$this$composable", stackEntry20, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry20), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry20, 20), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 20 passes 21, the last value of the second n + 1 run.
            case 20:
                AnimatedContentScope animatedContentScope21 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry21 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope21, "$this$composable", stackEntry21, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry21), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry21, 21), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 21 passes 11 rather than 22, and it is the only branch that passes 11,
            // just as index 10 is the only one that passes 0.
            case 21:
                AnimatedContentScope animatedContentScope22 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry22 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope22, "$this$composable", stackEntry22, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                // Because 11 comes only from here, editing this number changes only what
                // routeIndex 21 shows.
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry22), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry22, 11), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // From routeIndex 22 through 28 the number passed equals routeIndex; this branch
            // passes 22.
            case 22:
                AnimatedContentScope animatedContentScope23 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry23 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope23, "$this$composable", stackEntry23, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                // 22 is passed only here, since the n + 1 run ends at index 20 with 21.
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry23), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry23, 22), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 23 passes 23 to NavComposableContent.
            case 23:
                AnimatedContentScope animatedContentScope24 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry24 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope24, "$this$composable", stackEntry24, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry24), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry24, 23), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 24 passes 24 to NavComposableContent.
            case 24:
                AnimatedContentScope animatedContentScope25 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry25 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope25, "$this$composable", stackEntry25, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry25), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry25, 24), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 25 passes 25 to NavComposableContent.
            case 25:
                AnimatedContentScope animatedContentScope26 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry26 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope26, "$this$composable", stackEntry26, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry26), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry26, 25), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 26 passes 26 to NavComposableContent.
            case 26:
                AnimatedContentScope animatedContentScope27 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry27 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope27, "$this$composable", stackEntry27, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry27), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry27, 26), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 27 passes 27 to NavComposableContent.
            case 27:
                AnimatedContentScope animatedContentScope28 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry28 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope28, "$this$composable", stackEntry28, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry28), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry28, 27), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // routeIndex 28 passes 28; it is the last explicit case, so adding one for 29 would
            // take that index away from the default branch.
            case 28:
                AnimatedContentScope animatedContentScope29 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry29 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope29, "$this$composable", stackEntry29, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry29), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry29, 28), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Any other routeIndex, including negative values and 29 or more, lands here and
            // passes 29; for example routeIndex -1 and routeIndex 40 both build
            // NavComposableContent(route, entry, 29).
            default:
                AnimatedContentScope animatedContentScope30 = (AnimatedContentScope) obj1;
                NavBackStackEntry stackEntry30 = (NavBackStackEntry) obj2;
                composer = (Composer) obj3;
                // The default branch runs the same checkedIntValue and tracing steps as the
                // others, so an unlisted index still renders content instead of failing.
                changed = ComposeHelpers.checkedIntValue((Number) obj4, animatedContentScope30, "$this$composable", stackEntry30, "stackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-269973423, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous> (AnimatedNavGraphBuilder.kt:44)");
                }
                // 29 is passed only from this branch, so every index not listed above shares this
                // one content.
                CompositionLocalKt.CompositionLocalProvider(ComposeLocals.LocalProvider.provides(stackEntry30), (Function2) ComposableLambdaKt.rememberComposableLambda(-1635259503, true, new NavComposableContent(this.route, stackEntry30, 29), composer, 54), composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // Every branch of the switch ends in a return, so no statement is needed after it
                // for the method to compile.
                return Unit.INSTANCE;
        }
    }
}
