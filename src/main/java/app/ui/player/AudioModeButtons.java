/*
 * Draws a two-button mode switch, Read then Listen, as a composable lambda that Compose calls with
 * a Composer and a changed mask. Both tints come from the theme's ExtendedColors and depend on
 * audioSelected: the two buttons always get opposite colours, one tagsBlackFg and the other
 * foregroundPrimary. Each tint is animated, so a mode change fades instead of jumping. Both click
 * callbacks are wrapped and remembered in composition, and AudioModeSliderKt.AudioButton draws
 * each button.
 */
package app.ui.player;

import app.coroutines.ChapterNodeItem;

import androidx.compose.animation.SingleValueAnimationKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.w8_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.flow2.ClickableModifiers;
import app.theme.ExtendedColors;
import app.theme.locals.ExtendedLocals;

import com.lanrilio.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class AudioModeButtons implements Function2 {
    /**
     * When true, Read is tinted tagsBlackFg and Listen foregroundPrimary; when false the two swap.
     */
    public final boolean audioSelected;
    public final Function0 onReadClick;
    public final Function0 onListenClick;

    /**
     * The callbacks come first, Read then Listen, and the selection flag comes last; passing the
     * two functions in the other order swaps which button fires which.
     */
    public AudioModeButtons(Function0 function0, Function0 function02, boolean z) {
        this.audioSelected = z;
        this.onReadClick = function0;
        this.onListenClick = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body runs unless the low two bits of the mask equal 2 and the composer allows
        // skipping; on a skip, skipToGroupEnd keeps the buttons drawn last time.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1933797819, intValue, -1, "com.lanrilio.ui.lesson.widget.AudioModeSlider.<anonymous>.<anonymous> (AudioModeSlider.kt:93)");
            }
            boolean z = this.audioSelected;
            long j;
            if (z) {
                // Each branch opens its own replace group with a distinct key, so the slots used
                // under one colour choice are not reused under the other.
                composer.startReplaceGroup(-1374391920);
                MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable);
                Object consumed = composer.consume(ExtendedLocals.LocalExtendedColors);
                ExtendedColors colors = consumed instanceof ExtendedColors ? (ExtendedColors) consumed : null;
                // Throws when LocalExtendedColors provides no ExtendedColors value, or provides a
                // value of another type, because there is no fallback colour.
                if (colors == null) {
                    throw new IllegalStateException(w8_2.n("No instance of ", Reflection.getOrCreateKotlinClass(ExtendedColors.class).getSimpleName(), " provided. Check your ExtendedMaterialTheme declaration"));
                }
                j = colors.tagsBlackFg;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1374309398);
                MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable);
                Object consumed = composer.consume(ExtendedLocals.LocalExtendedColors);
                ExtendedColors colors = consumed instanceof ExtendedColors ? (ExtendedColors) consumed : null;
                if (colors == null) {
                    throw new IllegalStateException(w8_2.n("No instance of ", Reflection.getOrCreateKotlinClass(ExtendedColors.class).getSimpleName(), " provided. Check your ExtendedMaterialTheme declaration"));
                }
                j = colors.foregroundPrimary;
                composer.endReplaceGroup();
            }
            // Animates toward the chosen colour, so when audioSelected flips, the Read tint moves
            // gradually instead of switching at once.
            State colorAsState_euL9pac = SingleValueAnimationKt.animateColorAsState_euL9pac(j, null, null, null, composer, 0, 14);
            String stringResource = StringResources_androidKt.stringResource(R.string.journey_tab_devotional_card_action_read, composer, 0);
            long value = ((Color) colorAsState_euL9pac.getValue()).unbox_impl();
            Painter painterResource = PainterResources_androidKt.painterResource(R.drawable.ic_lines_three, composer, 0);
            Modifier.Companion companion = Modifier.Companion;
            Function0 function0 = this.onReadClick;
            boolean changed = composer.changed(function0);
            Object rememberedValue = composer.rememberedValue();
            // The click wrapper is rebuilt only when onReadClick differs from the last composition
            // or nothing has been stored yet. Recompositions with the same callback therefore
            // reuse one object, and the clickable modifier stays stable.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ChapterNodeItem(21, function0);
                composer.updateRememberedValue(rememberedValue);
            }
            AudioModeSliderKt.AudioButton(stringResource, painterResource, value, ClickableModifiers.clickable(companion, false, null, (Function0) rememberedValue, 15), composer, Painter.$stable << 3);
            long j2;
            // The test is inverted, so Listen takes tagsBlackFg exactly when Read does not; for
            // example, audioSelected false gives Read foregroundPrimary and Listen tagsBlackFg.
            if (!z) {
                composer.startReplaceGroup(-1373735216);
                MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable);
                Object consumed = composer.consume(ExtendedLocals.LocalExtendedColors);
                ExtendedColors colors = consumed instanceof ExtendedColors ? (ExtendedColors) consumed : null;
                if (colors == null) {
                    throw new IllegalStateException(w8_2.n("No instance of ", Reflection.getOrCreateKotlinClass(ExtendedColors.class).getSimpleName(), " provided. Check your ExtendedMaterialTheme declaration"));
                }
                j2 = colors.tagsBlackFg;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1373652694);
                MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable);
                Object consumed = composer.consume(ExtendedLocals.LocalExtendedColors);
                ExtendedColors colors = consumed instanceof ExtendedColors ? (ExtendedColors) consumed : null;
                if (colors == null) {
                    throw new IllegalStateException(w8_2.n("No instance of ", Reflection.getOrCreateKotlinClass(ExtendedColors.class).getSimpleName(), " provided. Check your ExtendedMaterialTheme declaration"));
                }
                j2 = colors.foregroundPrimary;
                composer.endReplaceGroup();
            }
            // This second animation runs on its own, so both tints cross-fade together when the
            // mode changes.
            State colorAsState_euL9pac2 = SingleValueAnimationKt.animateColorAsState_euL9pac(j2, null, null, null, composer, 0, 14);
            String stringResource2 = StringResources_androidKt.stringResource(R.string.journey_tab_devotional_card_action_listen, composer, 0);
            long value2 = ((Color) colorAsState_euL9pac2.getValue()).unbox_impl();
            Painter painterResource2 = PainterResources_androidKt.painterResource(R.drawable.ic_headphones, composer, 0);
            Function0 function02 = this.onListenClick;
            boolean changed2 = composer.changed(function02);
            Object rememberedValue2 = composer.rememberedValue();
            // Follows the same remember rule as the Read button, keyed on onListenClick alone.
            if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new ChapterNodeItem(22, function02);
                composer.updateRememberedValue(rememberedValue2);
            }
            AudioModeSliderKt.AudioButton(stringResource2, painterResource2, value2, ClickableModifiers.clickable(companion, false, null, (Function0) rememberedValue2, 15), composer, Painter.$stable << 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
