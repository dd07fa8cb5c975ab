/*
 * Function2 that calls LockedScaleTextKt.LockedScaleText again, using the text, modifier, style,
 * colour, size, spacing, line, overflow, minimum-size and enabled settings captured at
 * construction, plus the Composer it receives. Each call forces bit 0 into $changed, updates
 * $defaultMask without forcing, and passes scaleFactor as given. The Integer argument is unboxed,
 * so a null value throws, but the value itself is unused.
 */
package app.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextOptionsLambda implements Function2 {
    public final int $changed;
    public final int $defaultMask;
    public final String text;
    public final Modifier modifier;
    public final TextStyle style;
    public final long color;
    public final long fontSize;
    public final long lineHeight;
    public final TextAlign textAlign;
    public final long letterSpacing;
    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final int minLines;
    public final long minSize;
    public final boolean enabled;
    /**
     * Passed as the final argument without going through updateChangedFlags.
     */
    public final int scaleFactor;

    public TextOptionsLambda(
            String text,
            Modifier modifier,
            TextStyle style,
            long color,
            long fontSize,
            long lineHeight,
            TextAlign textAlign,
            long letterSpacing,
            int maxLines,
            boolean softWrap,
            int overflow,
            int minLines,
            long minSize,
            boolean enabled,
            int changedFlags,
            int defaultMask,
            int scaleFactor
    ) {
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.color = color;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.textAlign = textAlign;
        this.letterSpacing = letterSpacing;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.minLines = minLines;
        this.minSize = minSize;
        this.enabled = enabled;
        this.$changed = changedFlags;
        this.$defaultMask = defaultMask;
        this.scaleFactor = scaleFactor;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 makes LockedScaleText run instead of skipping; for example, stored flags of 2
        // become 3 before the update.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        // $defaultMask is updated exactly as given, without the force bit.
        int defaultFlags = RecomposeScopeImplKt.updateChangedFlags(this.$defaultMask);
        // Arguments follow constructor order, so style comes third, ahead of color, and minSize
        // and enabled come just before the Composer and the three flag values.
        LockedScaleTextKt.LockedScaleText(
                this.text,
                this.modifier,
                this.style,
                this.color,
                this.fontSize,
                this.lineHeight,
                this.textAlign,
                this.letterSpacing,
                this.maxLines,
                this.softWrap,
                this.overflow,
                this.minLines,
                this.minSize,
                this.enabled,
                composer,
                changedFlags,
                defaultFlags,
                this.scaleFactor
        );
        return Unit.INSTANCE;
    }
}
