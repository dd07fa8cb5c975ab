/*
 * Recompose callback for autoSizeText with an AnnotatedString. It captures every argument of the
 * original call: text, modifier, colour, size and spacing values, alignment, line settings, inline
 * content, layout callback, style, minimum font size and enabled flag. When invoked with a
 * Composer, it repeats that call with updated change masks.
 */
package ui.autosize;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AnnotatedTextLambda implements Function2 {
    public final AnnotatedString text;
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
    public final Map inlineContent;
    public final Function1 onTextLayout;
    public final TextStyle style;
    public final long minFontSize;
    public final boolean enabled;
    /**
     * Two masks are kept because the call takes two change-flag ints. They are handled differently
     * when replayed.
     */
    public final int $$changed;
    public final int $$changed1;

    public AnnotatedTextLambda(AnnotatedString annotatedString, Modifier modifier, long color, long fontSize, long letterSpacing, int textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Map inlineContent, Function1 onTextLayout, TextStyle style, long minFontSize, boolean enabled, int $changed, int $changed1) {
        this.text = annotatedString;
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
        this.inlineContent = inlineContent;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.minFontSize = minFontSize;
        this.enabled = enabled;
        this.$$changed = $changed;
        this.$$changed1 = $changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Object obj3 = obj;
        // Only the first mask gets bit 0, which forces the call to run. A stored 0 becomes 1
        // before updateChangedFlags.
        final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The second mask has no force bit. It is only converted through updateChangedFlags, so a
        // stored 0 goes in as 0.
        final int $changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // Arguments go in the same order as the constructor. The Composer comes from the first
        // invoke argument, and the second argument is unused.
        AutoSizeTextKt.autoSizeText(this.text, this.modifier, this.color, this.fontSize, this.letterSpacing, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLines, this.inlineContent, this.onTextLayout, this.style, this.minFontSize, this.enabled, (Composer) obj3, $changed, $changed1);
        return Unit.INSTANCE;
    }
}
