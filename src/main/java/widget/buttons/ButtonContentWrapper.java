/*
 * Re-invokes one of two ButtonPrimary composables when Compose restarts their scope, storing every
 * argument of the original call. The constructor used decides the target: the ButtonIcons overload
 * sets kind 0 and leads to PrimaryButtonText, and the ButtonContent overload sets kind 1 and leads
 * to PrimaryButtonContent. invoke passes the stored changed flags with bit 0 set through
 * updateChangedFlags and the stored defaults unchanged.
 */
package widget.buttons;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import content.ButtonContent;
import icons.ButtonIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContentWrapper implements Function2 {
    // 0: icon text button, otherwise: content button
    public final int kind;
    /**
     * Typed as Object because it holds either a ButtonIcons or a ButtonContent; kind records
     * which, so the casts in invoke match the constructor that filled it.
     */
    public final Object $content;
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final float $progress;
    public final boolean $enabled;
    public final ButtonColors $colors;
    public final TextStyle $textStyle;
    public final PaddingValues $contentPadding;
    public final int $$changed;
    public final int $$default;

    /**
     * Takes colors before textStyle, the order PrimaryButtonContent expects.
     */
    public ButtonContentWrapper(ButtonContent content, Function0 onClick, Modifier modifier, float progress, boolean enabled,
            ButtonColors colors, TextStyle textStyle, PaddingValues contentPadding, int changed, int defaults) {
        this.kind = 1;
        this.$content = content;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$progress = progress;
        this.$enabled = enabled;
        this.$colors = colors;
        this.$textStyle = textStyle;
        this.$contentPadding = contentPadding;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        switch (this.kind) {
            case 0: {
                ButtonIcons buttonIcons = (ButtonIcons) this.$content;
                Composer composer = (Composer) obj;
                // PrimaryButtonText takes textStyle before colors, the reverse of the other
                // branch, so the order is swapped at this call rather than in the fields.
                ButtonPrimary.PrimaryButtonText(buttonIcons, this.$onClick, this.$modifier, this.$progress, this.$enabled, this.$textStyle, this.$colors, this.$contentPadding, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
            }
            default: {
                ButtonContent buttonContent = (ButtonContent) this.$content;
                Composer composer = (Composer) obj;
                ButtonPrimary.PrimaryButtonContent(buttonContent, this.$onClick, this.$modifier, this.$progress, this.$enabled, this.$colors, this.$textStyle, this.$contentPadding, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Takes textStyle before colors, the order PrimaryButtonText expects.
     */
    public ButtonContentWrapper(ButtonIcons content, Function0 onClick, Modifier modifier, float progress, boolean enabled,
            TextStyle textStyle, ButtonColors colors, PaddingValues contentPadding, int changed, int defaults) {
        this.kind = 0;
        this.$content = content;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$progress = progress;
        this.$enabled = enabled;
        this.$textStyle = textStyle;
        this.$colors = colors;
        this.$contentPadding = contentPadding;
        this.$$changed = changed;
        this.$$default = defaults;
    }
}
