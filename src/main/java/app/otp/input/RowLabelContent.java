/*
 * Captures arguments for OtpInputFieldKt.underlinedDigitContainer and replays that call when
 * invoked with a Composer and an Integer.
 */
package app.otp.input;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RowLabelContent implements Function2 {
    public final int changedFlags;
    public final boolean enabledFlag;
    public final String label;
    public final boolean readOnly;
    public final RowScope rowScope;
    public final boolean selected;
    public final TextStyle textStyle;

    public RowLabelContent(RowScope rowScope, MeasurementSource measurementSource, boolean selected, boolean enabledFlag, String label, TextStyle textStyle, boolean readOnly, int changedFlags) {
        this.rowScope = rowScope;
        this.selected = selected;
        this.enabledFlag = enabledFlag;
        this.label = label;
        this.textStyle = textStyle;
        this.readOnly = readOnly;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // changedArg only has to be a non-null Integer. The flags come from the stored
        // changedFlags with bit 0 set, for example 8 becomes 9, before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The second argument is always null here, whatever MeasurementSource the constructor
        // received.
        OtpInputFieldKt.underlinedDigitContainer(this.rowScope, null, this.selected, this.enabledFlag, this.label, this.textStyle, this.readOnly, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
