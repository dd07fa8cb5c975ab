/*
 * Packages one of two composable calls as a Function2 of a Composer and an Integer. Each
 * constructor fixes switchId: 0 calls OtpInputFieldKt.outlinedDigitContainer, and 1 calls a
 * DatePickerKt function. The fields are shared slots whose types differ by mode and are cast back
 * in invoke. Mode 0 rebuilds recompose flags from changedFlags and returns Unit. Mode 1 forwards
 * changedFlags and the raw changed value and returns the callee's result.
 */
package app.otp.input;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DatePickerContent implements Function2 {
    public final Object colors;
    public final Object content;
    public final int changedFlags;
    public final boolean enabledFlag;
    /**
     * Holds the RowScope in mode 0 and a Modifier in mode 1.
     */
    public final Object modifier;
    public final Object onClick;
    public final boolean readOnlyFlag;
    // Selects which composable call invoke performs
    public final int switchId;
    public final String title;
    public final boolean visibleFlag;

    /**
     * The parameter names do not match the fields they fill. rowScope goes into modifier,
     * onValueChange into onClick, readOnly into enabledFlag, enabled into readOnlyFlag, textStyle
     * into content, modifier into colors, the boolean colors into visibleFlag, and the int content
     * into changedFlags.
     */
    public DatePickerContent(RowScope rowScope, OutlinedInputStyle onValueChange, boolean readOnly, boolean enabled, String value, Function2 textStyle, TextStyle modifier, boolean colors, int content) {
        this.switchId = 0;
        this.modifier = rowScope;
        this.onClick = onValueChange;
        this.enabledFlag = readOnly;
        this.readOnlyFlag = enabled;
        this.title = value;
        this.content = textStyle;
        this.colors = modifier;
        this.visibleFlag = colors;
        this.changedFlags = content;
    }

    /**
     * Here each parameter name matches the field it fills, and changedFlags is forwarded as is by
     * invoke.
     */
    public DatePickerContent(String title, Modifier modifier, boolean enabledFlag, boolean readOnlyFlag, Function0 onClick, boolean visibleFlag, String content, DatePickerColors colors, int changedFlags) {
        this.switchId = 1;
        this.title = title;
        this.modifier = modifier;
        this.enabledFlag = enabledFlag;
        this.readOnlyFlag = readOnlyFlag;
        this.onClick = onClick;
        this.visibleFlag = visibleFlag;
        this.content = content;
        this.colors = colors;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.switchId) {
            case 0:
                RowScope rowScope = (RowScope) this.modifier;
                OutlinedInputStyle outlinedInputStyle = (OutlinedInputStyle) this.onClick;
                Function2 content = (Function2) this.content;
                TextStyle textStyle = (TextStyle) this.colors;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // changedArg only has to be a non-null Integer. The flags come from changedFlags
                // with bit 0 set, for example 4 becomes 5, before updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // enabledFlag and readOnlyFlag go in as the third and fourth arguments, so the
                // constructor's readOnly value arrives third.
                OtpInputFieldKt.outlinedDigitContainer(rowScope, outlinedInputStyle, this.enabledFlag, this.readOnlyFlag, this.title, content, textStyle, this.visibleFlag, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // The default branch handles switchId 1, the only other value any constructor sets.
            default:
                Modifier modifier = (Modifier) this.modifier;
                Function0 onClick = (Function0) this.onClick;
                String content2 = (String) this.content;
                DatePickerColors colors = (DatePickerColors) this.colors;
                Composer composer2 = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // Returns whatever the DatePickerKt call returns, passing the stored flags and the
                // raw changed value through.
                return DatePickerKt.c(this.title, modifier, this.enabledFlag, this.readOnlyFlag, onClick, this.visibleFlag, content2, colors, this.changedFlags, composer2, intValue);
        }
    }
}
