/*
 * Function2 that calls TypingTextWithFadeInKt.TypingTextWithFadeIn again, using the values
 * captured at construction and the Composer it receives. $$changed supplies the changed flags, and
 * $$default is passed unchanged as the last argument. The Integer argument is unboxed, so it must
 * not be null, but it is otherwise ignored.
 */
package app.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StyledTextLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final long $color;
    public final boolean $enabled;
    public final long $fontSize;
    public final Function0 $onClick;
    public final long $pressedColor;
    public final Modifier $str;
    public final String $text;
    public final TextStyle $textColor;

    /**
     * lambda0 is stored as $onClick and length as $$default; each value goes to the composable at
     * its matching position.
     */
    public StyledTextLambda(String text, TextStyle textColor, Modifier str, long color, boolean enabled, long fontSize, long pressedColor, Function0 lambda0, int bitMask, int length) {
        this.$text = text;
        this.$textColor = textColor;
        this.$str = str;
        this.$color = color;
        this.$enabled = enabled;
        this.$fontSize = fontSize;
        this.$pressedColor = pressedColor;
        this.$onClick = lambda0;
        this.$$changed = bitMask;
        this.$$default = length;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is set before the update so the call runs instead of skipping; for example, 2
        // becomes 3. $$default does not go through updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        TypingTextWithFadeInKt.TypingTextWithFadeIn(this.$text, this.$textColor, this.$str, this.$color, this.$enabled, this.$fontSize, this.$pressedColor, this.$onClick, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
