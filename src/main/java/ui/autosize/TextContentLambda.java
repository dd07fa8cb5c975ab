/*
 * Recompose callback for autoSizeTextString with plain String text. It captures every styling and
 * layout argument, both change masks and the default-argument mask, and it repeats the call when
 * invoked with a Composer.
 */
package ui.autosize;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextContentLambda implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final long fontSize;
    public final long letterSpacing;
    public final int textAlign;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final Function1 onTextLayout;
    public final TextStyle style;
    public final long minFontSize;
    public final boolean enabled;
    public final int $$changed;
    public final int $$changed1;
    /**
     * Passed through unchanged. The two change masks are converted before use, but this
     * default-argument mask is not.
     */
    public final int $$default;

    public TextContentLambda(String text, Modifier modifier, long color, long fontSize, long letterSpacing, int textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, TextStyle style, long minFontSize, boolean enabled, int $changed, int $changed1, int $default) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.letterSpacing = letterSpacing;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.minFontSize = minFontSize;
        this.enabled = enabled;
        this.$$changed = $changed;
        this.$$changed1 = $changed1;
        this.$$default = $default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Object obj3 = obj;
        // Only this first mask gets bit 0, which forces the call. A stored 0 becomes 1 before
        // updateChangedFlags.
        final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The second mask goes through updateChangedFlags without a force bit.
        final int $changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // The default mask comes last, after both converted masks. The Composer is the first
        // invoke argument, and the second is unused.
        AutoSizeTextKt.autoSizeTextString(this.text, this.modifier, this.color, this.fontSize, this.letterSpacing, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLines, this.onTextLayout, this.style, this.minFontSize, this.enabled, (Composer) obj3, $changed, $changed1, this.$$default);
        return Unit.INSTANCE;
    }
}
