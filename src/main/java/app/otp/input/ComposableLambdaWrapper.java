/*
 * Adapts one of eight stored composable calls to a Function2 that takes a Composer and an Integer,
 * with switchId choosing the call. Each constructor copies the call's arguments into shared slots,
 * and invoke casts each slot back. It then calls the OTP input field, a ContextMenuUiKt function,
 * a material or material3 checkbox function, a material or material3 ExposedDropdownMenuBoxScope
 * function, an IconButtonKt function, or ProfileScreenKt.SettingsItem. Modes 0 and 7 rebuild
 * recompose flags from a stored int and return Unit. The other modes forward the raw changed value
 * and return the callee's result.
 */
package app.otp.input;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.CheckboxColors;
import androidx.compose.material.CheckboxKt;
import androidx.compose.material.ExposedDropdownMenuBoxScope;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.text.TextStyle;

import app.ui.lambdas.ProfileScreenKt;

import hm.l;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper implements Function2 {
    /**
     * The field names describe slots, not meanings. Each mode stores different types in callback,
     * colors, content and stateValue, and invoke casts them back according to switchId.
     */
    public final Object callback;
    /**
     * Its role depends on the mode: an ordinary argument in mode 0, the source of the recompose
     * flags in mode 7, and forwarded as is in modes 1–6.
     */
    public final int changedFlags;
    /**
     * Source of the recompose flags in mode 0, the final argument of SettingsItem in mode 7, and
     * forwarded as is in modes 1–6.
     */
    public final int changedFlags2;
    public final Object colors;
    public final Object content;
    public final boolean enabled;
    public final Modifier modifier;
    // Selects which composable call invoke performs
    public final int switchId;
    public final Object stateValue;

    /**
     * The caller chooses switchId, so the content object, typed rl.g here, must survive the cast
     * that the chosen case applies to it.
     */
    public ComposableLambdaWrapper(Object stateValue, boolean enabled, Object callback, Modifier modifier, Object colors, rl.g content, int changedFlags, int changedFlags2, int switchId) {
        this.switchId = switchId;
        this.stateValue = stateValue;
        this.enabled = enabled;
        this.callback = callback;
        this.modifier = modifier;
        this.colors = colors;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Always builds mode 7, which is outside cases 0–6 and so falls into the default branch that
     * calls SettingsItem.
     */
    public ComposableLambdaWrapper(String stateValue, Painter callback, String colors, Modifier modifier, String content, boolean enabled, int changedFlags, int changedFlags2) {
        this.switchId = 7;
        this.stateValue = stateValue;
        this.callback = callback;
        this.colors = colors;
        this.modifier = modifier;
        this.content = content;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Mode 0 uses a parameter order that differs from the generic constructor: the int right after
     * callback lands in changedFlags, and the last int lands in changedFlags2.
     */
    public ComposableLambdaWrapper(String stateValue, Modifier modifier, Function1 callback, int changedFlags, InputStyle colors, TextStyle content, boolean enabled, int changedFlags2) {
        this.switchId = 0;
        this.stateValue = stateValue;
        this.modifier = modifier;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.colors = colors;
        this.content = content;
        this.enabled = enabled;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Mode 6 puts IconButtonColors in the callback slot, the interaction source in colors, and the
     * inner Function2 in content.
     */
    public ComposableLambdaWrapper(Function0 stateValue, Modifier modifier, boolean enabled, IconButtonColors callback, MutableInteractionSource colors, Function2 content, int changedFlags, int changedFlags2) {
        this.switchId = 6;
        this.stateValue = stateValue;
        this.modifier = modifier;
        this.enabled = enabled;
        this.callback = callback;
        this.colors = colors;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * The caller chooses switchId. Case 2 expects an interaction source in colors and material
     * CheckboxColors in content. Case 4 expects material3 CheckboxColors in colors and the
     * interaction source in content.
     */
    public ComposableLambdaWrapper(ToggleableState stateValue, Function0 callback, Modifier modifier, boolean enabled, Object colors, Object content, int changedFlags, int changedFlags2, int switchId) {
        this.switchId = switchId;
        this.stateValue = stateValue;
        this.callback = callback;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // A slot holding the wrong type for the chosen mode throws ClassCastException here, on
        // invocation, not at construction.
        switch (this.switchId) {
            case 0:
                String stateValue = (String) this.stateValue;
                Function1 callback = (Function1) this.callback;
                InputStyle colors = (InputStyle) this.colors;
                TextStyle content = (TextStyle) this.content;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The incoming changed value is only checked to be a non-null Integer. The flags
                // come from changedFlags2 with bit 0 set, for example 6 becomes 7, before
                // updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2 | 1);
                // In this mode changedFlags is passed as an ordinary argument, between callback
                // and colors.
                OtpInputFieldKt.otpInputField(stateValue, this.modifier, callback, this.changedFlags, colors, content, this.enabled, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                String stateValue2 = (String) this.stateValue;
                ContextMenuColors callback2 = (ContextMenuColors) this.callback;
                l colors2 = (l) this.colors;
                Function0 content2 = (Function0) this.content;
                Composer composer2 = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // Cases 1–6 forward both stored ints and the raw changed value, and return
                // whatever the library function returns.
                return ContextMenuUiKt.h(stateValue2, this.enabled, callback2, this.modifier, colors2, content2, this.changedFlags, this.changedFlags2, composer2, intValue);
            case 2:
                ToggleableState stateValue3 = (ToggleableState) this.stateValue;
                Function0 callback3 = (Function0) this.callback;
                MutableInteractionSource colors3 = (MutableInteractionSource) this.colors;
                CheckboxColors content3 = (CheckboxColors) this.content;
                Composer composer3 = (Composer) composerArg;
                int intValue2 = (Integer) changedArg;
                // Uses the androidx.compose.material checkbox. Case 4 is the material3
                // counterpart, with colors and content swapped.
                return CheckboxKt.c(stateValue3, callback3, this.modifier, this.enabled, colors3, content3, this.changedFlags, this.changedFlags2, composer3, intValue2);
            case 3:
                ExposedDropdownMenuBoxScope stateValue4 = (ExposedDropdownMenuBoxScope) this.stateValue;
                Function0 callback4 = (Function0) this.callback;
                ScrollState colors4 = (ScrollState) this.colors;
                l content4 = (l) this.content;
                Composer composer4 = (Composer) composerArg;
                int intValue3 = (Integer) changedArg;
                // Uses the material ExposedDropdownMenuBoxScope. Case 5 makes the same call on the
                // material3 scope.
                return ExposedDropdownMenuBoxScope.a(stateValue4, this.enabled, callback4, this.modifier, colors4, content4, this.changedFlags, this.changedFlags2, composer4, intValue3);
            case 4:
                ToggleableState stateValue5 = (ToggleableState) this.stateValue;
                Function0 callback5 = (Function0) this.callback;
                androidx.compose.material3.CheckboxColors colors5 = (androidx.compose.material3.CheckboxColors) this.colors;
                MutableInteractionSource content5 = (MutableInteractionSource) this.content;
                Composer composer5 = (Composer) composerArg;
                int intValue4 = (Integer) changedArg;
                return androidx.compose.material3.CheckboxKt.b(stateValue5, callback5, this.modifier, this.enabled, colors5, content5, this.changedFlags, this.changedFlags2, composer5, intValue4);
            case 5:
                androidx.compose.material3.ExposedDropdownMenuBoxScope stateValue6 = (androidx.compose.material3.ExposedDropdownMenuBoxScope) this.stateValue;
                Function0 callback6 = (Function0) this.callback;
                ScrollState colors6 = (ScrollState) this.colors;
                l content6 = (l) this.content;
                Composer composer6 = (Composer) composerArg;
                int intValue5 = (Integer) changedArg;
                return androidx.compose.material3.ExposedDropdownMenuBoxScope.a(stateValue6, this.enabled, callback6, this.modifier, colors6, content6, this.changedFlags, this.changedFlags2, composer6, intValue5);
            case 6:
                Function0 stateValue7 = (Function0) this.stateValue;
                IconButtonColors callback7 = (IconButtonColors) this.callback;
                MutableInteractionSource colors7 = (MutableInteractionSource) this.colors;
                Function2 content7 = (Function2) this.content;
                Composer composer7 = (Composer) composerArg;
                int intValue6 = (Integer) changedArg;
                return IconButtonKt.d(stateValue7, this.modifier, this.enabled, callback7, colors7, content7, this.changedFlags, this.changedFlags2, composer7, intValue6);
            default:
                String stateValue8 = (String) this.stateValue;
                Painter callback8 = (Painter) this.callback;
                String colors8 = (String) this.colors;
                String content8 = (String) this.content;
                Composer composer8 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Unlike mode 0, the flags here come from changedFlags, for example 2 becomes 3
                // before updateChangedFlags.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // changedFlags2 goes in after the rebuilt flags, as SettingsItem's last int
                // argument.
                ProfileScreenKt.SettingsItem(stateValue8, callback8, colors8, this.modifier, content8, this.enabled, composer8, updateChangedFlags2, this.changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
