/*
 * Function2 that calls WrapTextContentKt.WrapTextContent again, using the text, modifier, colour,
 * sizing, line and overflow settings, value-change callback and style captured at construction.
 * Each call passes the received Composer, $changed with bit 0 forced, $defaultMask updated without
 * forcing, and scaleFactor unchanged as the last argument. The Integer argument is unboxed, so it
 * must not be null, but its value is unused.
 */
package app.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final int $changed;
    public final int $defaultMask;
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final long fontSize;
    public final long lineHeight;
    public final TextAlign textAlign;
    public final long letterSpacing;
    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final Function1 onValueChange;
    public final TextStyle style;
    /**
     * Passed through as the final argument without going through updateChangedFlags.
     */
    public final int scaleFactor;

    public TextFieldLambda(
            String text,
            Modifier modifier,
            long color,
            long fontSize,
            long lineHeight,
            TextAlign textAlign,
            long letterSpacing,
            int maxLines,
            boolean softWrap,
            int overflow,
            Function1 onValueChange,
            TextStyle style,
            int changedFlags,
            int defaultMask,
            int scaleFactor
    ) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.textAlign = textAlign;
        this.letterSpacing = letterSpacing;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.onValueChange = onValueChange;
        this.style = style;
        this.$changed = changedFlags;
        this.$defaultMask = defaultMask;
        this.scaleFactor = scaleFactor;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 makes WrapTextContent run rather than skip; for example, stored flags of 4 become
        // 5 before the update.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        // No force bit is added here: $defaultMask is updated exactly as it was given.
        int defaultFlags = RecomposeScopeImplKt.updateChangedFlags(this.$defaultMask);
        // Arguments follow constructor order, with the Composer and the three flag values at the
        // end.
        WrapTextContentKt.WrapTextContent(
                this.text,
                this.modifier,
                this.color,
                this.fontSize,
                this.lineHeight,
                this.textAlign,
                this.letterSpacing,
                this.maxLines,
                this.softWrap,
                this.overflow,
                this.onValueChange,
                this.style,
                composer,
                changedFlags,
                defaultFlags,
                this.scaleFactor
        );
        return Unit.INSTANCE;
    }
}
