/*
 * Composable content for the scripture screen's top bar. It hands LessonToolbar a back callback, a
 * menu callback and an actions slot. Colors come from ExtendedLocals.LocalExtendedColors: the
 * foreground from the primary foreground, the background from the secondary or primary background
 * depending on audio mode. A missing provider throws IllegalStateException. The back and menu
 * callbacks are remembered in composer slots in a fixed order, back first, then menu. Remembered
 * values are matched by position, so changing that order or making either read conditional would
 * pair slots with the wrong values.
 */
package app.ui;

import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.material3.w8_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.analytics3.AnalyticsTracker;
import app.lesson2.ScriptureState;
import app.theme.ExtendedColors;
import app.theme.locals.ExtendedLocals;
import app.ui.player.LessonToolbarKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class ScriptureContentLambda implements Function2 {
    public final ScriptureState state;
    /**
     * First color argument of LessonToolbar; the other two colors are resolved from the theme.
     */
    public final long toolbarColor;
    public final Function1 onEvent;
    /**
     * Second handler, combined with onEvent into the menu callback.
     */
    public final Function1 onAction;
    public final TopAppBarScrollBehavior scrollBehavior;
    /**
     * Captured only by the actions lambda, together with the state, the event handler and
     * contentState.
     */
    public final AnalyticsTracker tracker;
    /**
     * Passed into the actions lambda; not read directly here.
     */
    public final MutableState contentState;

    public ScriptureContentLambda(ScriptureState state, long toolbarColor, Function1 onEvent, Function1 onAction,
            TopAppBarScrollBehavior scrollBehavior, AnalyticsTracker tracker, MutableState contentState) {
        this.state = state;
        this.toolbarColor = toolbarColor;
        this.onEvent = onEvent;
        this.onAction = onAction;
        this.scrollBehavior = scrollBehavior;
        this.tracker = tracker;
        this.contentState = contentState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        // The low two bits of changed equal to 2 allow skipping if the composer agrees. Any other
        // value, such as 0 or 3, runs the body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1880145807, changed, -1,
                        "com.example.ui.lesson.activities.ScriptureContent.<anonymous> (ScriptureActivity.kt:215)");
            }
            Modifier modifier = WindowInsetsPadding_androidKt.statusBarsPadding(Modifier.Companion);
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int stable = MaterialTheme.$stable;
            theme.getColorScheme(composer, stable);
            ProvidableCompositionLocal local = ExtendedLocals.LocalExtendedColors;
            Object consumed = composer.consume(local);
            boolean isColors = consumed instanceof ExtendedColors;
            Object noColors = null;
            // Anything consumed that is not ExtendedColors counts as missing and triggers the
            // exception below.
            ExtendedColors colors = (ExtendedColors) (!isColors ? null : consumed);
            if (colors == null) {
                throw new IllegalStateException(w8_2.n("No instance of ",
                        Reflection.getOrCreateKotlinClass(ExtendedColors.class).getSimpleName(),
                        " provided. Check your ExtendedMaterialTheme declaration"));
            }
            long foreground = colors.foregroundPrimary;
            ScriptureState scriptureState = state;
            long background;
            // Each mode uses its own replace group key, so toggling audio mode swaps the group
            // instead of reusing its slots.
            if (scriptureState.isAudioMode) {
                composer.startReplaceGroup(-754648228);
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
                composer.startReplaceGroup(-754558018);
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
            // The back callback is rebuilt only when onEvent changes or no value has been stored
            // yet.
            Function1 handler = onEvent;
            boolean handlerChanged = composer.changed(handler);
            Object remembered = composer.rememberedValue();
            if (handlerChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new EventAction(handler, 20);
                composer.updateRememberedValue(remembered);
            }
            Function0 onBack = (Function0) remembered;
            Function1 actionHandler = this.onAction;
            // The non-short-circuit | makes both changed calls run every time, so each one records
            // its value in its own slot.
            boolean handlersChanged = composer.changed(actionHandler) | composer.changed(handler);
            Object rememberedAction = composer.rememberedValue();
            if (handlersChanged || rememberedAction == Composer.Companion.getEmpty()) {
                // Rebuilt when either handler changes. CombinedAction receives the action handler
                // before the event handler.
                rememberedAction = new CombinedAction(4, actionHandler, handler);
                composer.updateRememberedValue(rememberedAction);
            }
            Function0 onMenu = (Function0) rememberedAction;
            // The actions slot captures the scripture state, tracker, event handler and content
            // state, and is remembered across recompositions.
            ComposableLambda actions = ComposableLambdaKt.rememberComposableLambda(753958841, true,
                    new androidx.compose.foundation.lazy.layout.i(5, scriptureState, tracker, handler, contentState),
                    composer, 54);
            // Unlike the prayer toolbar, this call passes onMenu in the slot after false, so a
            // menu action is available.
            LessonToolbarKt.LessonToolbar(toolbarColor, foreground, background, onBack, modifier, false, onMenu,
                    scrollBehavior, actions, composer, 100663296, 32);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
