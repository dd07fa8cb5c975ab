/*
 * Composable content for the prayer screen's top bar. It resolves theme colors and passes them,
 * with a remembered back callback and an actions slot, to LessonToolbar. The foreground is the
 * extended primary foreground. The background is the secondary or the primary extended background,
 * depending on whether the prayer state is in audio mode. An ExtendedColors instance must be
 * provided through ExtendedLocals.LocalExtendedColors higher in the composition; otherwise each
 * lookup throws IllegalStateException.
 */
package app.ui;

import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.material3.w8_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.lesson2.PrayerState;
import app.theme.ExtendedColors;
import app.theme.locals.ExtendedLocals;
import app.ui.compose.BottomSheetContent;
import app.ui.player.LessonToolbarKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class PrayerContentLambda implements Function2 {
    public final PrayerState state;
    /**
     * Passed as the first color argument of LessonToolbar; the other two colors come from the
     * theme.
     */
    public final long toolbarColor;
    public final Function1 onEvent;
    /**
     * Handed straight to LessonToolbar so the bar reacts to scrolling.
     */
    public final TopAppBarScrollBehavior scrollBehavior;

    public PrayerContentLambda(PrayerState state, long toolbarColor, Function1 onEvent,
            TopAppBarScrollBehavior scrollBehavior) {
        this.state = state;
        this.toolbarColor = toolbarColor;
        this.onEvent = onEvent;
        this.scrollBehavior = scrollBehavior;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        // The body runs unless the low two bits of changed equal 2 and the composer allows
        // skipping. For example, changed = 2 lets the group be skipped, while 0, 1 or 3 force
        // execution.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2116883763, changed, -1,
                        "com.example.ui.lesson.activities.PrayerContent.<anonymous> (PrayerActivity.kt:151)");
            }
            Modifier modifier = WindowInsetsPadding_androidKt.statusBarsPadding(Modifier.Companion);
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int stable = MaterialTheme.$stable;
            // The color scheme result is not used; the colors come from the composition local read
            // just below.
            theme.getColorScheme(composer, stable);
            ProvidableCompositionLocal local = ExtendedLocals.LocalExtendedColors;
            Object consumed = composer.consume(local);
            boolean isColors = consumed instanceof ExtendedColors;
            Object noColors = null;
            // A consumed value that is not ExtendedColors is treated the same as a missing one and
            // leads to the exception.
            ExtendedColors colors = (ExtendedColors) (!isColors ? null : consumed);
            if (colors == null) {
                throw new IllegalStateException(w8_2.n("No instance of ",
                        Reflection.getOrCreateKotlinClass(ExtendedColors.class).getSimpleName(),
                        " provided. Check your ExtendedMaterialTheme declaration"));
            }
            // The foreground is the same in both modes. Only the background depends on audio mode.
            long foreground = colors.foregroundPrimary;
            PrayerState prayerState = this.state;
            long background;
            if (prayerState.isAudioMode) {
                // Each branch sits in its own replace group with a distinct key, so switching
                // audio mode replaces that group's slots instead of reusing them.
                composer.startReplaceGroup(1079856154);
                theme.getColorScheme(composer, stable);
                Object groupConsumed = composer.consume(local);
                ExtendedColors groupColors = (ExtendedColors) (groupConsumed instanceof ExtendedColors ? groupConsumed : noColors);
                if (groupColors == null) {
                    throw new IllegalStateException(w8_2.n("No instance of ",
                            Reflection.getOrCreateKotlinClass(ExtendedColors.class).getSimpleName(),
                            " provided. Check your ExtendedMaterialTheme declaration"));
                }
                background = groupColors.backgroundSecondary;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1079946364);
                theme.getColorScheme(composer, stable);
                Object groupConsumed = composer.consume(local);
                ExtendedColors groupColors = (ExtendedColors) (groupConsumed instanceof ExtendedColors ? groupConsumed : noColors);
                if (groupColors == null) {
                    throw new IllegalStateException(w8_2.n("No instance of ",
                            Reflection.getOrCreateKotlinClass(ExtendedColors.class).getSimpleName(),
                            " provided. Check your ExtendedMaterialTheme declaration"));
                }
                background = groupColors.backgroundPrimary;
                composer.endReplaceGroup();
            }
            // The back callback is remembered and rebuilt only when the handler changes or nothing
            // has been stored yet. A stable handler therefore keeps the same EventAction object
            // across recompositions.
            Function1 handler = onEvent;
            boolean handlerChanged = composer.changed(handler);
            Object remembered = composer.rememberedValue();
            if (handlerChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new EventAction(handler, 6);
                composer.updateRememberedValue(remembered);
            }
            Function0 onBack = (Function0) remembered;
            // The actions slot is a remembered composable lambda that wraps BottomSheetContent
            // with the prayer state and the handler.
            ComposableLambda actions = ComposableLambdaKt.rememberComposableLambda(-705158421, true,
                    new BottomSheetContent(prayerState, handler, 7), composer, 54);
            // Passes false and a null menu callback, so this toolbar has no menu action, unlike
            // the scripture toolbar.
            LessonToolbarKt.LessonToolbar(toolbarColor, foreground, background, onBack, modifier, false, null,
                    scrollBehavior, actions, composer, 100859904, 64);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Reached when the group may be skipped; the previously composed output stays in
            // place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
