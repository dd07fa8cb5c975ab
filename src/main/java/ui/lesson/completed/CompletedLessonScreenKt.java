/*
 * Builds a composable screen: CompletedLessonContent installs a back handler wrapping onDone, then
 * picks one of two AppScaffold bodies, one given only onDone and one also given the question and
 * onAction. Each function folds per-parameter change bits into changed, skips its body when
 * nothing changed, and registers a rerun scope from its original flags.
 */
package ui.lesson.completed;

import app.coroutines.ActionAdapter;

import androidx.activity.compose.BackHandlerKt;
import androidx.activity.compose.k_2;
import androidx.compose.foundation.t;
import androidx.compose.material.n1_2;
import androidx.compose.material3.carousel.a_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.journal.model.JournalQuestion;
import app.ui.widget.AppScaffoldKt;

import kotlin.jvm.functions.Function0;

public abstract class CompletedLessonScreenKt {

    public static void CompletedLessonContent(final boolean focusOnButton, final JournalQuestion question, final Function0 onDone, final Function0 onAction, Composer composer, final int flags) {
        Composer startRestartGroup = composer.startRestartGroup(-1591745978);
        int changed;
        // Each parameter owns a 3-bit field from bit 1 (focusOnButton 1-3, question 4-6, onDone
        // 7-9, onAction 10-12); if the caller left its low two bits clear, it is compared here,
        // with 4/32/256/2048 meaning different and 2/16/128/1024 the same.
        if ((flags & 0x6) == 0x0) {
            changed = (startRestartGroup.changed(focusOnButton) ? 4 : 2) | flags;
        } else {
            changed = flags;
        }
        if ((flags & 0x30) == 0x0) {
            changed |= (startRestartGroup.changed(question) ? 32 : 16);
        }
        if ((flags & 0x180) == 0x0) {
            changed |= (startRestartGroup.changedInstance(onDone) ? 256 : 128);
        }
        if ((flags & 0xC00) == 0x0) {
            changed |= (startRestartGroup.changedInstance(onAction) ? 2048 : 1024);
        }
        // With all four unchanged, changed & 0x493 is 2|16|128|1024 = 0x492, so false is passed;
        // any different parameter or a set bit 0 breaks the match.
        if (startRestartGroup.shouldExecute((changed & 0x493) != 0x492, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1591745978, changed, -1, "example.sampleapp.ui.lesson.completed.CompletedLessonContent (CompletedLessonScreen.kt:175)");
            }
            // Only onDone's field decides whether the remembered adapter is rebuilt: 0x380
            // isolates bits 7-9, and 0x100 there means onDone compared as different.
            final boolean callbackChanged = (changed & 0x380) == 0x100;
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (callbackChanged || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ActionAdapter(14, onDone);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            // The default mask 1 makes BackHandler take its declared default for its first
            // parameter, enabled; 0 passes no change bits.
            BackHandlerKt.BackHandler(false, (Function0) rememberedValue, startRestartGroup, 0, 1);
            if (focusOnButton) {
                startRestartGroup.startReplaceGroup(1029714591);
                // Shifting by 6 and masking with 0xE moves onDone's bits 7-9 to bits 1-3, the
                // child's first parameter; 256 becomes 4.
                CompletedLessonContentFocusOnButton(onDone, startRestartGroup, (changed >> 6 & 0xE));
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(1029815899);
                // Shifting by 3 and masking with 1022 (bits 1-9) passes question, onDone and
                // onAction on in the child's parameter order.
                CompletedLessonWithoutReflectionContent(question, onDone, onAction, startRestartGroup, (changed >> 3 & 1022));
                startRestartGroup.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        final ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // The scope is rebuilt from the original flags, not from changed, and nothing is
        // registered when endRestartGroup returns null.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new n1_2(focusOnButton, question, onDone, onAction, flags, 8));
        }
    }

    public static void CompletedLessonContentFocusOnButton(final Function0 onDone, Composer composer, final int flags) {
        Composer startRestartGroup = composer.startRestartGroup(-911212386);
        int changed;
        if ((flags & 0x6) == 0x0) {
            changed = (startRestartGroup.changedInstance(onDone) ? 4 : 2) | flags;
        } else {
            changed = flags;
        }
        // Here a single parameter decides: the body is skipped only when bit 1 is set and bit 0 is
        // clear.
        if (startRestartGroup.shouldExecute((changed & 0x3) != 0x2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-911212386, changed, -1, "example.sampleapp.ui.lesson.completed.CompletedLessonContentFocusOnButton (CompletedLessonScreen.kt:195)");
            }
            // 1572864 is 3 shifted to bit 19, marking the seventh argument, the content lambda,
            // static; 63 flags the first six arguments for AppScaffold's defaults.
            AppScaffoldKt.AppScaffold(null, 0L, false, false, false, null, ComposableLambdaKt.rememberComposableLambda(530344488, true, new ScreenSlotContent(0, onDone), startRestartGroup, 54), startRestartGroup, 1572864, 63);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new k_2(flags, 5, onDone));
        }
    }

    public static void CompletedLessonWithoutReflectionContent(final JournalQuestion question, final Function0 onDone, final Function0 onAction, Composer composer, final int flags) {
        Composer startRestartGroup = composer.startRestartGroup(1024304011);
        int changed;
        if ((flags & 0x6) == 0x0) {
            changed = (startRestartGroup.changed(question) ? 4 : 2) | flags;
        } else {
            changed = flags;
        }
        if ((flags & 0x30) == 0x0) {
            changed |= (startRestartGroup.changedInstance(onDone) ? 32 : 16);
        }
        if ((flags & 0x180) == 0x0) {
            changed |= (startRestartGroup.changedInstance(onAction) ? 256 : 128);
        }
        // 0x93 tests bit 0 plus the low bit of each of the three parameter fields, at bits 1, 4
        // and 7.
        if (startRestartGroup.shouldExecute((changed & 0x93) != 0x92, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1024304011, changed, -1, "example.sampleapp.ui.lesson.completed.CompletedLessonWithoutReflectionContent (CompletedLessonScreen.kt:274)");
            }
            AppScaffoldKt.AppScaffold(null, 0L, false, false, false, null, ComposableLambdaKt.rememberComposableLambda(764952469, true, new a_2(question, onAction, onDone, 6), startRestartGroup, 54), startRestartGroup, 1572864, 63);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new t(flags, 17, question, onDone, onAction));
        }
    }
}
