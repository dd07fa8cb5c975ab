/*
 * Builds the content of a dialog navigation destination as a two-argument composable function. The
 * caller passes a Composer and a changed-flags integer, and the value in $kind picks which of
 * twenty-nine dialog body classes is hosted. Every branch runs the same steps in the same order:
 * decide whether to run or skip, optionally open a trace section, start a replace group, bind the
 * stored back stack entry to a composition local, and host a remembered lambda that wraps the
 * chosen body. The other three fields go unchanged to every body constructor, and all four fields
 * are final, so one instance always renders the same kind for the same entry.
 */
package app.navigation4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.navigation.NavBackStackEntry;

import app.navigation3.ComposeLocals;
import app.navigation3.NavRoute;
import app.ui.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Dialog destination content: provides the back stack entry locally and hosts the dialog body selected by kind.
 */
public final class DialogContentFactory implements Function2 {
    /**
     * Navigation route handed to each body class as its second constructor argument; invoke reads
     * it nowhere else.
     */
    public final NavRoute dialogHost;
    /**
     * Back stack entry used twice on each executed call: as the value bound to the composition
     * local and as the body's third constructor argument. The bound value and the body therefore
     * always see the same entry.
     */
    public final NavBackStackEntry backStackEntry;
    /**
     * Alignment passed as the first constructor argument of whichever body class is built; this
     * class applies it to nothing itself.
     */
    public final Alignment alignment;
    /**
     * Selects the branch in invoke. Values 0 through 27 each map to one body class, and any other
     * int falls through to the default body, for example 28 or -1. It is final, so it cannot
     * change after construction.
     */
    public final int $kind;

    /**
     * Stores all four values without checking them. A null entry or route is not rejected here; it
     * first comes into use on the next executed invoke, either in the local binding or in the body
     * constructor.
     */
    public DialogContentFactory(NavRoute navRoute, NavBackStackEntry navBackStackEntry, Alignment alignment, int i) {
        this.$kind = i;
        this.dialogHost = navRoute;
        this.backStackEntry = navBackStackEntry;
        this.alignment = alignment;
    }

    /**
     * Runs the composable content for one composition pass. The first argument must be a Composer
     * and the second a Number carrying the changed flags. A wrong type throws ClassCastException,
     * and a null second argument throws NullPointerException at intValue. Every branch returns
     * Unit.INSTANCE, whether it ran or skipped.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Java switch cases share one scope, so declaring both locals here lets every case assign
        // them without a name clash.
        Composer composer;
        int changed;
        // Only the body class differs between branches; keys, flags and call order are identical
        // in all twenty-nine. A structural change to one branch has to be copied to every other
        // one to keep them consistent.
        switch (this.$kind) {
            // Kind 0 hosts EntryContent, built from alignment, route and entry in that order.
            case 0:
                // The cast happens inside the case, so a bad argument fails only when invoke runs,
                // not at construction.
                composer = (Composer) obj;
                // Unboxes the raw changed bitmask supplied by the caller; only its lowest two bits
                // are tested next.
                changed = ((Number) obj2).intValue();
                // Worked example: changed = 2 gives (2 & 3) = 2, so the first argument is false
                // and the second is 0, which lets the composer skip when it can. changed = 1 gives
                // (1 & 3) = 1, which is not 2, so the first argument is true and the second is 1.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Checking first keeps the trace call and its long info string off the normal
                    // path when no trace is being recorded.
                    if (ComposerKt.isTraceInProgress()) {
                        // The key and info string are the same in every branch, so this trace
                        // event looks identical for every dialog kind. The raw changed value is
                        // passed along with the event.
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    // Opens a replace group whose key is shared by all branches; Compose uses the
                    // key to match this group's slot contents across recompositions.
                    composer.startReplaceGroup(-1511057811);
                    // Builds the binding of the entry to the local and wraps a new body instance
                    // in a remembered composable lambda. Both are handed to the helper with the
                    // composer and the combined flags. A fresh body object is constructed on every
                    // executed pass, but rememberComposableLambda keeps one lambda object across
                    // recompositions and points it at the newest block.
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new EntryContent(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        // The trace section is closed only when the helper returns true.
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skip path: the composer moves past the whole group and keeps what it emitted
                    // before, so no body is constructed and nothing is traced.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 1 hosts DialogContentOne; apart from that class, the branch matches kind 0 step
            // by step.
            case 1:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                // Worked example: changed = 3 gives (3 & 3) = 3, so the first argument is true and
                // the second is 1.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    // The literal 54 and ProvidedValue.$stable | 48 are flag arguments passed
                    // through unchanged; every branch uses the same values.
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new DialogContentOne(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 2 wraps BeldeFenMetricsKt, built with the same three arguments in the same
            // order as every other body.
            case 2:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                // Worked example: changed = 6 gives (6 & 3) = 2, so the first argument is false
                // and the second is 0. Bits above the lowest two never affect the first argument:
                // 6 and 2 give the same result.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new BeldeFenMetricsKt(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 3 hosts DialogContentThree.
            case 3:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                // Worked example: changed = 0 gives (0 & 3) = 0, which is not 2, so the first
                // argument is true while the second is 0.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new DialogContentThree(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 4 hosts DialogContentFour; the entry bound to the local is the same object
            // passed to the body.
            case 4:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new DialogContentFour(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 5 hosts DialogContentFive.
            case 5:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                // Worked example: changed = 5 gives (5 & 3) = 1, so the first argument is true and
                // the second is 1.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new DialogContentFive(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 6 wraps AudioInfo, constructed with alignment, route and entry like the
            // numbered bodies.
            case 6:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new AudioInfo(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 7 hosts DialogContentSeven.
            case 7:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                // Worked example: changed = 7 gives (7 & 3) = 3, so the first argument is true and
                // the second is 1.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new DialogContentSeven(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 8 hosts DialogContentEight.
            case 8:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new DialogContentEight(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 9 hosts DialogContentNine.
            case 9:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                // Worked example: changed = 9 gives (9 & 3) = 1, so the first argument is true and
                // the second is 1.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new DialogContentNine(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 10 hosts DialogContentTen.
            case 10:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                // Worked example: changed = 10 gives (10 & 3) = 2, so the first argument is false
                // and the second is 0.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new DialogContentTen(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 11 hosts DialogContentEleven.
            case 11:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new DialogContentEleven(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 12 hosts DialogContentTwelve.
            case 12:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new DialogContentTwelve(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 13 wraps Bible, with the same three constructor arguments as the other
            // branches.
            case 13:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new Bible(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 14 hosts DialogContentFourteen.
            case 14:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                // Worked example: changed = 14 gives (14 & 3) = 2, so the first argument is false
                // and the second is 0.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new DialogContentFourteen(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 15 wraps PlaybackState, built from alignment, route and entry.
            case 15:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new PlaybackState(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 16 hosts DialogContentSixteen.
            case 16:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new DialogContentSixteen(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 17 hosts DialogContentSeventeen.
            case 17:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new DialogContentSeventeen(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 18 hosts DialogContentEighteen.
            case 18:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new DialogContentEighteen(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 19 hosts DialogContentNineteen.
            case 19:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new DialogContentNineteen(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 20 wraps ConnectContinuation, given the same alignment, route and entry as
            // every other body.
            case 20:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new ConnectContinuation(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 21 wraps ActivityContent.
            case 21:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new ActivityContent(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 22 hosts DialogContentTwentyTwo.
            case 22:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new DialogContentTwentyTwo(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 23 hosts DialogContentTwentyThree.
            case 23:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new DialogContentTwentyThree(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 24 hosts DialogContentTwentyFour.
            case 24:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new DialogContentTwentyFour(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 25 wraps ContentScaffolds.
            case 25:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new ContentScaffolds(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 26 hosts DialogContentTwentySix.
            case 26:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new DialogContentTwentySix(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 27 hosts DialogContentTwentySeven, the last explicit case.
            case 27:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new DialogContentTwentySeven(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Any kind without its own case lands here, for example 28 or -1, so invoke never
            // fails because of an unmatched kind value.
            default:
                composer = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-83705469, changed, -1, "com.lanrilio.core.extensions.dialog.<anonymous>.<anonymous> (NavGraphBuilder.kt:79)");
                    }
                    composer.startReplaceGroup(-1511057811);
                    // DialogContentDefault receives the same alignment, route and entry and is
                    // bound under the same entry local as every numbered branch.
                    if (ComposeHelpers.provideLocal(ComposeLocals.localProvider.provides(this.backStackEntry), ComposableLambdaKt.rememberComposableLambda(-2028512668, true, new DialogContentDefault(this.alignment, this.dialogHost, this.backStackEntry), composer, 54), composer, ProvidedValue.$stable | 48)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                // Returned on both the run and the skip path, ending the fallback branch just as
                // every case above ends.
                return Unit.INSTANCE;
        }
    }
}
