/*
 * Adapts one navigation destination to a Compose content lambda. invoke receives a Composer and a
 * packed changed-flags Number and asks the composer whether to run. It then either skips the group
 * or renders the stored route for the stored back stack entry through ComposeHelpers.renderEntry.
 * The index chosen at construction selects a switch branch, yet every branch, 0 through 28 and
 * default, performs the same steps, so output does not vary with index. The route is cast to
 * EntryContent on every rendering call.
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

public final class NavComposableContent implements Function2 {
    /**
     * Selects the switch branch in invoke; any int is accepted, and values below 0 or above 28
     * fall to default, which runs the same steps as the numbered cases.
     */
    public final int index;
    /**
     * Stored as NavRoute but cast to EntryContent each time a branch renders; nothing checks the
     * type here, so a route of another type constructs fine and throws ClassCastException only on
     * the first executing composition.
     */
    public final NavRoute route;
    /**
     * Forwarded to renderEntry untouched; this class never reads or changes it itself.
     */
    public final NavBackStackEntry backStackEntry;

    /**
     * Stores the three arguments without checks; the parameter order is route, entry, index while
     * the fields are assigned index first, which has no effect since they are independent.
     */
    public NavComposableContent(NavRoute route, NavBackStackEntry backStackEntry, int i) {
        this.index = i;
        this.route = route;
        this.backStackEntry = backStackEntry;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Thirty branches, 0 to 28 plus default, with identical bodies; the switch only picks
        // which copy runs.
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                // Only the low two bits of this value are read below; intValue lets any Number
                // type through, so a Long or Double is narrowed first, e.g. a Double of 2.9
                // becomes 2.
                int changed = ((Number) obj2).intValue();
                // The first argument is true unless the low two bits equal 2, and the second is
                // bit 0. Example: changed = 2 gives (2 & 3) = 2, so false with flags 0; changed =
                // 3 gives (3 & 3) = 3, so true with flags 1. A false result sends control to
                // skipToGroupEnd.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Guards traceEventStart so it is called only while a composition trace is
                    // recording.
                    if (ComposerKt.isTraceInProgress()) {
                        // Passes the raw changed value through with -1 as the second dirty word;
                        // the key and info string are the same literals in all thirty branches, so
                        // trace events cannot tell which index produced them.
                        ComposerKt.traceEventStart(-1635259503, changed, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    // Opens a replaceable group under a fixed key that is identical in every
                    // branch, so two instances with different index values produce groups with the
                    // same key.
                    composer.startReplaceGroup(1241110440);
                    // Renders the route with the stored back stack entry, passing 0 as
                    // renderEntry's own changed flags rather than forwarding the value read above.
                    // traceEventEnd runs only when renderEntry returns true.
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    // Returns without calling skipToGroupEnd; that call belongs only to the path
                    // where shouldExecute returned false.
                    return Unit.INSTANCE;
                }
                // Reached when shouldExecute returns false; none of the trace, group or render
                // calls above run, and the composer is told to skip to the end of the current
                // group instead.
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            // Branches 1 through 28 and default copy branch 0 statement for statement; any edit to
            // one body must be repeated in all thirty, or rendering will start to depend on the
            // index passed at construction.
            case 1:
                Composer composer2 = (Composer) obj;
                // A Long is narrowed by intValue, e.g. 4294967298 (2^32 + 2) becomes 2, which then
                // reads as no change in the test below.
                int changed2 = ((Number) obj2).intValue();
                // Example: changed = 0 gives (0 & 3) = 0, which is not 2, so the first argument is
                // true and the flags argument is 0.
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed2, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer2.startReplaceGroup(1241110440);
                    // route and backStackEntry are read from final fields, so repeated invocations
                    // of one instance always render the same destination with the same entry.
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer2, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                // On the skip path neither traceEventStart nor traceEventEnd is called, regardless
                // of whether a trace is recording.
                composer2.skipToGroupEnd();
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int changed3 = ((Number) obj2).intValue();
                // Example: changed = 6 (binary 110) gives 6 & 3 = 2, so the first argument is
                // false and flags is 0; bit 2 is set but this test ignores it.
                if (composer3.shouldExecute((changed3 & 3) != 2, changed3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed3, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer3.startReplaceGroup(1241110440);
                    // The cast to EntryContent is evaluated here, on each executing call, not once
                    // at construction.
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer3, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer3.skipToGroupEnd();
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int changed4 = ((Number) obj2).intValue();
                // Example: changed = -1 has every bit set, so -1 & 3 = 3 and -1 & 1 = 1; the first
                // argument is true and flags is 1.
                if (composer4.shouldExecute((changed4 & 3) != 2, changed4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed4, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer4.startReplaceGroup(1241110440);
                    // traceEventEnd depends only on renderEntry's return value, not on the
                    // isTraceInProgress check above, so the two trace calls are decided by
                    // separate conditions.
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer4, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer4.skipToGroupEnd();
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int changed5 = ((Number) obj2).intValue();
                // Example: changed = 12 (binary 1100) gives 12 & 3 = 0, so the first argument is
                // true and flags is 0.
                if (composer5.shouldExecute((changed5 & 3) != 2, changed5 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed5, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer5.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer5, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer5.skipToGroupEnd();
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                int changed6 = ((Number) obj2).intValue();
                // Example: changed = 13 (binary 1101) gives 13 & 3 = 1 and 13 & 1 = 1, so a true
                // first argument and flags 1 are passed.
                if (composer6.shouldExecute((changed6 & 3) != 2, changed6 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed6, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer6.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer6, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer6.skipToGroupEnd();
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                int changed7 = ((Number) obj2).intValue();
                // Example: changed = 14 (binary 1110) gives 14 & 3 = 2, so the first argument is
                // false with flags 0, the same outcome as changed = 2.
                if (composer7.shouldExecute((changed7 & 3) != 2, changed7 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed7, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer7.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer7, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer7.skipToGroupEnd();
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                int changed8 = ((Number) obj2).intValue();
                // Example: changed = Integer.MIN_VALUE sets only the sign bit, so its low two bits
                // are 0; the first argument is true and flags is 0.
                if (composer8.shouldExecute((changed8 & 3) != 2, changed8 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed8, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer8.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer8, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer8.skipToGroupEnd();
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                int changed9 = ((Number) obj2).intValue();
                // Example: changed = -2 is ...11110 in two's complement, so -2 & 3 = 2 and -2 & 1
                // = 0; the first argument is false and flags is 0.
                if (composer9.shouldExecute((changed9 & 3) != 2, changed9 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed9, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer9.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer9, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer9.skipToGroupEnd();
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                int changed10 = ((Number) obj2).intValue();
                // Example: changed = 18 (binary 10010) gives 18 & 3 = 2, so the first argument is
                // false; only bits 0 and 1 ever affect this test.
                if (composer10.shouldExecute((changed10 & 3) != 2, changed10 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed10, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer10.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer10, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer10.skipToGroupEnd();
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                int changed11 = ((Number) obj2).intValue();
                // Example: changed = 7 (binary 111) gives 7 & 3 = 3 and 7 & 1 = 1, so true with
                // flags 1.
                if (composer11.shouldExecute((changed11 & 3) != 2, changed11 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed11, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer11.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer11, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer11.skipToGroupEnd();
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                int changed12 = ((Number) obj2).intValue();
                // Example: a Double of -0.5 narrows to 0 through intValue, so 0 & 3 = 0 gives a
                // true first argument and 0 & 1 = 0 gives flags 0.
                if (composer12.shouldExecute((changed12 & 3) != 2, changed12 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed12, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer12.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer12, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer12.skipToGroupEnd();
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                int changed13 = ((Number) obj2).intValue();
                // Example: changed = 1 gives 1 & 3 = 1, so the first argument is true and flags is
                // 1; it differs from changed = 3 only in bit 1, which changes neither argument.
                if (composer13.shouldExecute((changed13 & 3) != 2, changed13 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed13, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer13.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer13, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer13.skipToGroupEnd();
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                int changed14 = ((Number) obj2).intValue();
                // Example: changed = 255 gives 255 & 3 = 3 and 255 & 1 = 1; everything above bit 1
                // is discarded, so this passes the same arguments as changed = 3.
                if (composer14.shouldExecute((changed14 & 3) != 2, changed14 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed14, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer14.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer14, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    // Unit.INSTANCE is the shared Kotlin singleton, so every call returns the same
                    // object.
                    return Unit.INSTANCE;
                }
                composer14.skipToGroupEnd();
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                int changed15 = ((Number) obj2).intValue();
                // Example: changed = 10 (binary 1010) gives 10 & 3 = 2, so false with flags 0 and
                // control goes to skipToGroupEnd.
                if (composer15.shouldExecute((changed15 & 3) != 2, changed15 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed15, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer15.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer15, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer15.skipToGroupEnd();
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                int changed16 = ((Number) obj2).intValue();
                // Example: changed = 5 (binary 101) gives 5 & 3 = 1 and 5 & 1 = 1, so
                // shouldExecute is called with true and flags 1.
                if (composer16.shouldExecute((changed16 & 3) != 2, changed16 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed16, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer16.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer16, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer16.skipToGroupEnd();
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                int changed17 = ((Number) obj2).intValue();
                // Example: changed = 4 (binary 100) gives 4 & 3 = 0, so true with flags 0,
                // matching changed = 0 and changed = 12.
                if (composer17.shouldExecute((changed17 & 3) != 2, changed17 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed17, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer17.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer17, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer17.skipToGroupEnd();
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                int changed18 = ((Number) obj2).intValue();
                // Example: changed = 9 (binary 1001) gives 9 & 3 = 1 and 9 & 1 = 1, so true with
                // flags 1.
                if (composer18.shouldExecute((changed18 & 3) != 2, changed18 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed18, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer18.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer18, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer18.skipToGroupEnd();
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                int changed19 = ((Number) obj2).intValue();
                // Example: changed = 22 (binary 10110) gives 22 & 3 = 2, so false with flags 0.
                if (composer19.shouldExecute((changed19 & 3) != 2, changed19 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed19, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer19.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer19, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer19.skipToGroupEnd();
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                int changed20 = ((Number) obj2).intValue();
                // Example: changed = 11 (binary 1011) gives 11 & 3 = 3, so true with flags 1.
                if (composer20.shouldExecute((changed20 & 3) != 2, changed20 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed20, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer20.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer20, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer20.skipToGroupEnd();
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) obj;
                int changed21 = ((Number) obj2).intValue();
                // Example: changed = 26 (binary 11010) gives 26 & 3 = 2, so false with flags 0.
                if (composer21.shouldExecute((changed21 & 3) != 2, changed21 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed21, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer21.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer21, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer21.skipToGroupEnd();
                return Unit.INSTANCE;
            case 21:
                Composer composer22 = (Composer) obj;
                int changed22 = ((Number) obj2).intValue();
                // Of the four possible low-bit patterns 0, 1, 2 and 3, only 2 yields a false first
                // argument; flags is 1 exactly for patterns 1 and 3.
                if (composer22.shouldExecute((changed22 & 3) != 2, changed22 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed22, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer22.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer22, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer22.skipToGroupEnd();
                return Unit.INSTANCE;
            case 22:
                Composer composer23 = (Composer) obj;
                int changed23 = ((Number) obj2).intValue();
                if (composer23.shouldExecute((changed23 & 3) != 2, changed23 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed23, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer23.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer23, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer23.skipToGroupEnd();
                return Unit.INSTANCE;
            case 23:
                Composer composer24 = (Composer) obj;
                int changed24 = ((Number) obj2).intValue();
                // Example: changed = 15 (binary 1111) gives 15 & 3 = 3, so true with flags 1.
                if (composer24.shouldExecute((changed24 & 3) != 2, changed24 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed24, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer24.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer24, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer24.skipToGroupEnd();
                return Unit.INSTANCE;
            case 24:
                Composer composer25 = (Composer) obj;
                int changed25 = ((Number) obj2).intValue();
                // Example: changed = 16 (binary 10000) gives 16 & 3 = 0, so true with flags 0.
                if (composer25.shouldExecute((changed25 & 3) != 2, changed25 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed25, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer25.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer25, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer25.skipToGroupEnd();
                return Unit.INSTANCE;
            case 25:
                Composer composer26 = (Composer) obj;
                int changed26 = ((Number) obj2).intValue();
                // Example: changed = 30 (binary 11110) gives 30 & 3 = 2, so false with flags 0.
                if (composer26.shouldExecute((changed26 & 3) != 2, changed26 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed26, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer26.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer26, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer26.skipToGroupEnd();
                return Unit.INSTANCE;
            case 26:
                Composer composer27 = (Composer) obj;
                int changed27 = ((Number) obj2).intValue();
                // Example: changed = 17 (binary 10001) gives 17 & 3 = 1, so true with flags 1.
                if (composer27.shouldExecute((changed27 & 3) != 2, changed27 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed27, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer27.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer27, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer27.skipToGroupEnd();
                return Unit.INSTANCE;
            case 27:
                Composer composer28 = (Composer) obj;
                int changed28 = ((Number) obj2).intValue();
                // Example: changed = Integer.MAX_VALUE has its low 31 bits set, so its low two
                // bits are 3; true with flags 1.
                if (composer28.shouldExecute((changed28 & 3) != 2, changed28 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed28, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer28.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer28, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer28.skipToGroupEnd();
                return Unit.INSTANCE;
            case 28:
                Composer composer29 = (Composer) obj;
                int changed29 = ((Number) obj2).intValue();
                // Example: changed = 8 (binary 1000) gives 8 & 3 = 0, so true with flags 0.
                if (composer29.shouldExecute((changed29 & 3) != 2, changed29 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed29, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer29.startReplaceGroup(1241110440);
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer29, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer29.skipToGroupEnd();
                return Unit.INSTANCE;
            // Any index outside 0 to 28, including negative values such as -1, lands here and runs
            // the same steps as every numbered branch.
            default:
                Composer composer30 = (Composer) obj;
                int changed30 = ((Number) obj2).intValue();
                if (composer30.shouldExecute((changed30 & 3) != 2, changed30 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1635259503, changed30, -1, "com.lanrilio.core.navigation.composable.<anonymous>.<anonymous> (AnimatedNavGraphBuilder.kt:45)");
                    }
                    composer30.startReplaceGroup(1241110440);
                    // Last copy of the render call; like every branch it passes the stored route
                    // and entry with flags 0, so nothing here depends on the index that chose this
                    // branch.
                    if (ComposeHelpers.renderEntry((EntryContent) this.route, this.backStackEntry, composer30, 0)) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                // Final skip path: returns Unit.INSTANCE without touching the trace, as the other
                // branches do.
                composer30.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
