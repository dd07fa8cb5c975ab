/*
 * Composes a back button: an IconButton drawing a tinted drawable, whose click action is built
 * from the current View and the nearest OnBackPressedDispatcher and passed through debounce. Bits
 * in defaults (1 modifier, 2 icon, 4 tint) select fallbacks: Modifier, a left-arrow drawable and
 * the theme's foregroundPrimary. Change bits let Compose skip the body, and BackButtonUpdate is
 * registered at the end to re-enter with the same arguments.
 */
package widget.buttons;

import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.w8_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.core.DebounceActionKt;
import app.theme.locals.ExtendedLocals;
import app.theme.ExtendedColors;

import com.lanrilio.R$drawable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public abstract class BackButtonKt {
    public static final void BackButton(int iconRes, Modifier modifier, long tint, Composer composer, int changed, int defaults) {
        Composer startRestartGroup = composer.startRestartGroup(-650475358);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier currentModifier;
        // A defaulted modifier gets slot value 6 (bits 1-2) so it is never compared; otherwise an
        // unset slot becomes 4 when the composer sees a new modifier and 2 when it matches.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            int changedBit;
            // A defaulted icon reads as unchanged (16) because its value is fixed below; only a
            // passed icon that differs sets 32. Tint follows the same scheme with 128 and 256.
            if ((defaults & 2) == 0 && startRestartGroup.changed(iconRes)) {
                changedBit = 32;
            } else {
                changedBit = 16;
            }
            dirty |= changedBit;
        }
        if ((changed & 384) == 0) {
            int changedBit;
            if ((defaults & 4) == 0 && startRestartGroup.changed(tint)) {
                changedBit = 256;
            } else {
                changedBit = 128;
            }
            dirty |= changedBit;
        }
        // 147 keeps bit 0 and the low bits of all three slots; 146 (2+16+128) means modifier, icon
        // and tint are all the same with no force bit, the only case where the body can be
        // skipped.
        if (startRestartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            startRestartGroup.startDefaults();
            OnBackPressedDispatcher onBackPressedDispatcher = null;
            // Bit 0 is set on a BackButtonUpdate restart; with valid defaults the defaults group
            // is skipped and only defaulted slots are cleared (-113 clears bits 4-6, -897 bits
            // 7-9).
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    dirty &= -113;
                }
                dirty = (defaults & 4) != 0 ? dirty & -897 : dirty;
            } else {
                currentModifier = modifierDefault != 0 ? Modifier.Companion : currentModifier;
                if ((defaults & 2) != 0) {
                    iconRes = R$drawable.ic_arrow_left;
                    dirty &= -113;
                }
                if ((defaults & 4) != 0) {
                    // Default tint comes from the extended theme colors
                    MaterialTheme.INSTANCE.getColorScheme(startRestartGroup, MaterialTheme.$stable);
                    Object local = startRestartGroup.consume(ExtendedLocals.LocalExtendedColors);
                    ExtendedColors extendedColors = (ExtendedColors) (!(local instanceof ExtendedColors) ? null : local);
                    // If the composition local does not hold an ExtendedColors, composition stops
                    // with an IllegalStateException rather than drawing with no tint.
                    if (extendedColors == null) {
                        throw new IllegalStateException(w8_2.n("No instance of ",
                                Reflection.getOrCreateKotlinClass(ExtendedColors.class).getSimpleName(),
                                " provided. Check your ExtendedMaterialTheme declaration"));
                    }
                    tint = extendedColors.foregroundPrimary;
                    dirty &= -897;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-650475358, dirty, -1, "com.lanrilio.core.ui.widget.buttons.BackButton (BackButton.kt:21)");
            }
            View view = startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalView());
            OnBackPressedDispatcherOwner current = LocalOnBackPressedDispatcherOwner.INSTANCE.getCurrent(startRestartGroup, LocalOnBackPressedDispatcherOwner.$stable);
            if (current != null) {
                onBackPressedDispatcher = current.getOnBackPressedDispatcher();
            }
            boolean changedInstance = startRestartGroup.changedInstance(view) | startRestartGroup.changedInstance(onBackPressedDispatcher);
            Object rememberedValue = startRestartGroup.rememberedValue();
            // The click action is rebuilt only on first composition or when the View or dispatcher
            // instance changes; without an owner the dispatcher stays null, and that null takes
            // part in the comparison.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new okhttp3.internal.http2.f(view, onBackPressedDispatcher, 12);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            // (dirty << 3) & 112 moves the modifier flags into IconButton's second slot (bits
            // 4-6); 1572864 is 3 << 19, marking the content static; the default mask 60 (bits 2-5)
            // makes IconButton replace false and the three nulls with its own defaults.
            IconButtonKt.IconButton(DebounceActionKt.debounce((Function0) rememberedValue, startRestartGroup), currentModifier, false, null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(137829060, true, new BackButtonIconContent(iconRes, tint), startRestartGroup, 54), startRestartGroup, (dirty << 3) & 112 | 1572864, 60);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // The resolved modifier, icon and tint are captured with the original changed and
        // defaults.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new BackButtonUpdate(currentModifier, iconRes, tint, changed, defaults));
        }
    }
}
