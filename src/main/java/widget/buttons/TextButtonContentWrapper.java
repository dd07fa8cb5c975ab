/*
 * Restarts ButtonText.TextButtonAnnotated during recomposition with the arguments of the original
 * call. Compose invokes it with a composer; the stored changed flags get bit 0 set and pass
 * through updateChangedFlags, while the stored defaults mask is passed unchanged so arguments left
 * out at first are still filled with their defaults.
 */
package widget.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import app.shape.ButtonLabel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextButtonContentWrapper implements Function2 {
    /**
     * Holds the ButtonLabel given as the first constructor argument, forwarded as the first
     * argument of TextButtonAnnotated.
     */
    public final ButtonLabel $colors;
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final long $containerColor;
    public final TextStyle $textStyle;
    public final Shape $shape;
    public final boolean $enabled;
    public final float $progress;
    public final int $$changed;
    public final int $$default;

    public TextButtonContentWrapper(ButtonLabel buttonLabel, Function0 onClick, Modifier modifier, long containerColor, TextStyle textStyle, Shape shape, boolean enabled, float progress, int changed, int defaults) {
        this.$colors = buttonLabel;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$containerColor = containerColor;
        this.$textStyle = textStyle;
        this.$shape = shape;
        this.$enabled = enabled;
        this.$progress = progress;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        // The second invoke argument is ignored; only the stored flags reach the composable.
        ButtonText.TextButtonAnnotated(this.$colors, this.$onClick, this.$modifier, this.$containerColor, this.$textStyle, this.$shape, this.$enabled, this.$progress, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
