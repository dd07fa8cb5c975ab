/*
 * Adapts a navigation route and its back stack entry into a two-argument function that the Compose
 * runtime calls with a Composer and an int of change flags. The constructor stores the route, the
 * entry and an integer kind, and invoke later reads all three, using kind only to pick a switch
 * branch. Each branch, default included, first asks the composer whether it must execute. If not,
 * it skips to the group end. Otherwise it may open a trace event, opens a replace group and hands
 * route, entry and composer to ComposeHelpers.renderEntry. Every path of invoke returns
 * Unit.INSTANCE.
 */
package app.navigation4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import app.navigation3.EntryContent;
import app.navigation3.NavRoute;
import app.ui.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable content of a navigation destination. Every kind renders the
 * route's content for the given back stack entry in the same way.
 */
public final class ChapterHeaderItem implements Function2 {
    /**
     * Selects the switch branch in invoke and is set once in the constructor. Values 0 through 28
     * have their own case, and any other value, such as -1 or 29, falls to default, so no int
     * value is rejected.
     */
    public final int kind;
    /**
     * Declared as NavRoute but cast to EntryContent each time invoke renders. The constructor
     * accepts a route of any other type, and that route fails with ClassCastException only on the
     * first call that reaches renderEntry, not on a call the composer skips.
     */
    public final NavRoute route;
    /**
     * Passed unchanged to renderEntry on each executing call. The constructor stores it without a
     * null check, so what a null entry does is up to renderEntry.
     */
    public final NavBackStackEntry backStackEntry;

    /**
     * The parameter order is route, entry, kind, which differs from the field declaration order,
     * so callers must pass them in this order. No argument is checked here, and the object keeps
     * the references it was given.
     */
    public ChapterHeaderItem(NavRoute entryContent, NavBackStackEntry navBackStackEntry, int kind) {
        this.kind = kind;
        this.route = entryContent;
        this.backStackEntry = navBackStackEntry;
    }

    /**
     * The Compose runtime calls this with a Composer and a boxed int of change flags, and both
     * arguments are cast without checks. A first argument that is not a Composer, or a second that
     * is not a Number, throws ClassCastException, and a null second argument throws
     * NullPointerException. The switch on kind only chooses among branches that run the same
     * statements, so neither the result nor the calls made on the composer depend on kind.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        // Each case returns from inside its own block, so no case falls through into the next, and
        // default covers every value not listed, so the switch always returns.
        switch (this.kind) {
            case 0: {
                // The runtime supplies the composer that records this call's groups, and every
                // later call in this branch goes to this same instance.
                Composer composer = (Composer) rawComposer;
                // The low two bits of changed drive the skip test below. No other bits are read in
                // this branch, apart from passing the whole value to the trace start.
                int changed = ((Number) rawChanged).intValue();
                // shouldExecute gets true as its first argument unless the low two bits equal 2,
                // and gets bit 0 as its second. For example, changed = 2 gives (2 & 3) = 2, so
                // false and 0, which lets the composer skip. changed = 3 gives true and 1, changed
                // = 0 gives true and 0, and changed = 6 gives (6 & 3) = 2, so false and 0, the
                // same as 2.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // A trace event is started only when the runtime reports a trace in progress,
                    // so calls made outside tracing pay only this check.
                    if (ComposerKt.isTraceInProgress()) {
                        // The key and the source label are fixed literals passed as given. The -1
                        // third argument and the full changed flags go to the runtime unchanged.
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    // A replace group with a fixed key is opened before rendering, so the composer
                    // records the entry's content under the same key on every executing call, for
                    // every kind. renderEntry receives the composer with this group open.
                    composer.startReplaceGroup(1241110440);
                    // The route is cast to EntryContent here. The trailing 0 is a fixed flags
                    // argument, not the changed value received above. renderEntry's boolean result
                    // decides whether a trace end is issued.
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        // Reached only when renderEntry returns true. When it returns false, no
                        // trace end is issued here, whatever isTraceInProgress reported earlier.
                        ComposerKt.traceEventEnd();
                    }
                    // Unit.INSTANCE is the Kotlin unit value, the result a Function2 standing for
                    // a Unit-returning function gives back.
                    return Unit.INSTANCE;
                }
                // Reached when shouldExecute returns false. The composer jumps past this group's
                // recorded content, so renderEntry is not called and no trace event starts for
                // this call.
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Kind 1 runs the same statements. With changed = 5, (5 & 3) = 1 is not 2, so
            // shouldExecute receives true and 1.
            case 1: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Kind 2 with changed = 10 gives (10 & 3) = 2, so shouldExecute receives false and 0.
            // If it then returns false, the branch skips to the group end and renders nothing.
            case 2: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Kind 3 with changed = 4 gives (4 & 3) = 0, so shouldExecute receives true and bit 0,
            // which is 0, before any trace or group call is made.
            case 3: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // For kind 4, the trace start below runs only while tracing is active, but the replace
            // group and renderEntry run on every executing call regardless.
            case 4: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Kind 5 with changed = 7 gives (7 & 3) = 3 and bit 0 = 1, so shouldExecute receives
            // true and 1.
            case 5: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // For kind 6, a route that is not an EntryContent throws at the renderEntry line,
            // after the replace group has already been started on the composer.
            case 6: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Kind 7 with changed = 14 gives (14 & 3) = 2, so shouldExecute receives false and 0,
            // and a false result takes the skipToGroupEnd path.
            case 7: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // For kind 8, both return statements give Unit.INSTANCE, so a caller cannot tell from
            // the result whether content was rendered or skipped.
            case 8: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Kind 9 with changed = 9 gives (9 & 3) = 1, so shouldExecute receives true and 1, and
            // this branch reaches renderEntry when that returns true.
            case 9: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // For kind 10, the changed value is read from the Number's intValue, so a boxed Long
            // or Integer gives the same bits for values within int range.
            case 10: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Kind 11 with changed = 18 gives (18 & 3) = 2, so shouldExecute receives false and 0,
            // the same outcome as changed = 2.
            case 11: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // For kind 12, renderEntry always receives 0 as its last argument, whatever changed
            // held, so flags from the caller do not reach the rendered content.
            case 12: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Kind 13 with changed = 17 gives (17 & 3) = 1, so shouldExecute receives true and 1.
            case 13: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // For kind 14, the trace event uses the same fixed key and label as every other
            // branch, so traces cannot tell kinds apart.
            case 14: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Kind 15 with changed = 12 gives (12 & 3) = 0, so shouldExecute receives true and 0.
            case 15: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // For kind 16, the fields are final and read on every call, so repeated invocations
            // render the same route and entry each time.
            case 16: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Kind 17 with changed = 22 gives (22 & 3) = 2, so shouldExecute receives false and 0,
            // and a false result skips to the group end.
            case 17: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // For kind 18, the replace group key is the same literal as in the other branches, so
            // changing kind between objects does not change the group key the composer sees.
            case 18: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Kind 18's neighbour, kind 19, with changed = 19 gives (19 & 3) = 3, so shouldExecute
            // receives true and 1.
            case 19: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // For kind 20, when tracing is off, the start call is skipped, but a true result from
            // renderEntry still leads to the trace end call below.
            case 20: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Kind 21 with changed = 21 gives (21 & 3) = 1, so shouldExecute receives true and 1.
            case 21: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // For kind 22, the composer cast happens before anything else, so a wrong first
            // argument throws before shouldExecute or any trace call runs.
            case 22: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Kind 23 with changed = 20 gives (20 & 3) = 0, so shouldExecute receives true and 0.
            case 23: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // For kind 24, the skip path touches only skipToGroupEnd and neither casts the route
            // nor reads the back stack entry.
            case 24: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Kind 25 with changed = 26 gives (26 & 3) = 2, so shouldExecute receives false and 0.
            case 25: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // For kind 26, the renderEntry call is the only place the back stack entry is used,
            // and it is passed through without being read here.
            case 26: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Kind 27 with changed = 27 gives (27 & 3) = 3, so shouldExecute receives true and 1.
            case 27: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Kind 28 is the highest listed case. With changed = 30, (30 & 3) = 2, so
            // shouldExecute receives false and 0.
            case 28: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 28, such as -5 or 100, lands here and runs the same steps.
            // With changed = 29, (29 & 3) = 1, so shouldExecute receives true and 1.
            default: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
    }
}
