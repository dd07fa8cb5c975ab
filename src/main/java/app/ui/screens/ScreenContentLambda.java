/*
 * Slot lambda that draws the top bar for one of several screens, with variant picking the branch.
 * Compose calls invoke with the current Composer and the changed flags. Each branch either lets
 * the composer skip to the group end or builds a remembered ScreenSlotContent lambda from action
 * and passes it to DefaultTopBar. Each variant uses its own ScreenSlotContent index. In this
 * document, variant 0 is used by InAppUpdateContent and variant 1 by NormeNiaContent. Both fields
 * are final, so an instance always renders the same branch with the same callback.
 */
package app.ui.screens;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.w8_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.composition.lambdas.DefaultTopBarKt;
import app.theme.ExtendedColors;
import app.theme.locals.ExtendedLocals;

import ui.lesson.completed.ScreenSlotContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class ScreenContentLambda implements Function2 {
    /**
     * Picks the branch in invoke. Values 0 through 6 have their own case, and any other value,
     * including 7, takes the default branch.
     */
    public final int variant;
    /**
     * Callback handed on unchanged to the ScreenSlotContent built in each branch.
     * InAppUpdateContent supplies onDismiss here and NormeNiaContent supplies onBack.
     */
    public final Function0 action;

    /**
     * Stores the arguments as given with no check, so any int is accepted and values outside 0 to
     * 6 reach the default branch.
     */
    public ScreenContentLambda(int i, Function0 function0) {
        this.variant = i;
        this.action = function0;
    }

    /**
     * composerArg must be a Composer and changedArg a non-null Integer, otherwise the cast or
     * unboxing throws. Every branch returns Unit.INSTANCE because Function2 must return an object.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            // Variant 0, used by InAppUpdateContent. The remembered lambda has its own group key,
            // and ScreenSlotContent receives index 3 plus action.
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // (intValue & 3) != 2 is false only when bit 1 is set and bit 0 is clear, as with
                // 2 or 6. The composer may then skip to the group end; values such as 0, 1 or 3
                // run the body.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // traceEventStart and traceEventEnd sit under the same isTraceInProgress
                    // check, so every started trace section is closed again.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-382050442, intValue, -1, "com.lanrilio.ui.in_app_update.InAppUpdateContent.<anonymous> (InAppUpdateScreen.kt:102)");
                    }
                    // Default mask 983 has only bits 3 and 5 clear. DefaultTopBar therefore takes
                    // the false flag and the remembered lambda as given and uses its own defaults
                    // for the other eight arguments. 199680 is 3072 + 196608, which marks those
                    // same two arguments as static.
                    DefaultTopBarKt.DefaultTopBar(null, null, 0, false, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1424076113, true, new ScreenSlotContent(3, this.action), composer, 54), 0.0f, 0L, 0L, 0L, composer, 199680, 983);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // skipToGroupEnd reuses what the previous composition recorded for this group
                    // instead of emitting the top bar again.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same steps as case 0, for NormeNiaContent, passing ScreenSlotContent index 4.
            case 1: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1282823830, intValue, -1, "com.lanrilio.ui.lesson.reminder.NormeNiaContent.<anonymous> (NormeNiaScreen.kt:245)");
                    }
                    DefaultTopBarKt.DefaultTopBar(null, null, 0, false, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-245973103, true, new ScreenSlotContent(4, this.action), composer, 54), 0.0f, 0L, 0L, 0L, composer, 199680, 983);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same steps with ScreenSlotContent index 7.
            case 2: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(462538771, intValue, -1, "com.lanrilio.ui.profile.downloads.DownloadsPlaybackContent.<anonymous> (DownloadsPlaybackScreen.kt:132)");
                    }
                    DefaultTopBarKt.DefaultTopBar(null, null, 0, false, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1224453388, true, new ScreenSlotContent(7, this.action), composer, 54), 0.0f, 0L, 0L, 0L, composer, 199680, 983);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same steps with ScreenSlotContent index 8.
            case 3: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2012685282, intValue, -1, "com.lanrilio.ui.journal.feedback.JournalFeedbackContent.<anonymous> (JournalFeedbackScreen.kt:134)");
                    }
                    DefaultTopBarKt.DefaultTopBar(null, null, 0, false, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-963491433, true, new ScreenSlotContent(8, this.action), composer, 54), 0.0f, 0L, 0L, 0L, composer, 199680, 983);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same steps with ScreenSlotContent index 9.
            case 4: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1639198304, intValue, -1, "com.lanrilio.ui.profile.feedback.FeedbackContent.<anonymous> (FeedbackScreen.kt:124)");
                    }
                    DefaultTopBarKt.DefaultTopBar(null, null, 0, false, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1215698567, true, new ScreenSlotContent(9, this.action), composer, 54), 0.0f, 0L, 0L, 0L, composer, 199680, 983);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Unlike the other branches, this one also reads the theme's ExtendedColors and passes
            // its backgroundSecondary to DefaultTopBar. ScreenSlotContent gets index 11.
            case 5: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(277957673, intValue, -1, "com.lanrilio.ui.journal.prompts.JournalPromptsContent.<anonymous> (JournalPromptsScreen.kt:144)");
                    }
                    MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable);
                    // consume returns whatever ExtendedLocals.LocalExtendedColors provides. A
                    // missing or wrongly typed value becomes null and throws IllegalStateException
                    // below, so this variant needs an enclosing theme that supplies
                    // ExtendedColors.
                    Object consume = composer.consume(ExtendedLocals.LocalExtendedColors);
                    ExtendedColors extendedColors = consume instanceof ExtendedColors ? (ExtendedColors) consume : null;
                    if (extendedColors == null) {
                        throw new IllegalStateException(w8_2.n("No instance of ", Reflection.getOrCreateKotlinClass(ExtendedColors.class).getSimpleName(), " provided. Check your ExtendedMaterialTheme declaration"));
                    }
                    long backgroundSecondary = extendedColors.backgroundSecondary;
                    // 855 is 983 minus 128. Clearing bit 7 makes DefaultTopBar use
                    // backgroundSecondary, the eighth argument, instead of its default for that
                    // position.
                    DefaultTopBarKt.DefaultTopBar(null, null, 0, false, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1687986224, true, new ScreenSlotContent(11, this.action), composer, 54), 0.0f, backgroundSecondary, 0L, 0L, composer, 199680, 855);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same steps with ScreenSlotContent index 12.
            case 6: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1965616087, intValue, -1, "com.lanrilio.ui.journey.change_plan.ChooseNextModuleContent.<anonymous> (ChooseNextModuleScreen.kt:138)");
                    }
                    DefaultTopBarKt.DefaultTopBar(null, null, 0, false, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-186330736, true, new ScreenSlotContent(12, this.action), composer, 54), 0.0f, 0L, 0L, 0L, composer, 199680, 983);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Variant 7 and every value outside 0 to 6 end here, with ScreenSlotContent index 13.
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(880777408, intValue, -1, "com.lanrilio.ui.bible_stories.rate.RateBibleStoriesContent.<anonymous> (RateBibleStoriesScreen.kt:156)");
                    }
                    DefaultTopBarKt.DefaultTopBar(null, null, 0, false, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(221487545, true, new ScreenSlotContent(13, this.action), composer, 54), 0.0f, 0L, 0L, 0L, composer, 199680, 983);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
