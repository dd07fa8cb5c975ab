/*
 * Recompose callback for BasicAutoSizeText. It captures the text, modifier, style, layout
 * callback, overflow, wrap and line limits, inline content, minimum font size and enabled flag.
 * When invoked with a Composer, it repeats the call.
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

public final class StyledTextLambda implements Function2 {
    public final AnnotatedString text;
    public final Modifier modifier;
    public final TextStyle style;
    public final Function1 onTextLayout;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final Map inlineContent;
    public final long minFontSize;
    public final boolean enabled;
    public final int $$changed;
    public final int $$changed1;

    public StyledTextLambda(AnnotatedString annotatedString, Modifier modifier, TextStyle style, Function1 onTextLayout, int overflow, boolean softWrap, int maxLines, int minLines, Map inlineContent, long minFontSize, boolean enabled, int $changed, int $changed1) {
        this.text = annotatedString;
        this.modifier = modifier;
        this.style = style;
        this.onTextLayout = onTextLayout;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.inlineContent = inlineContent;
        this.minFontSize = minFontSize;
        this.enabled = enabled;
        this.$$changed = $changed;
        this.$$changed1 = $changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Object obj3 = obj;
        // Bit 0 goes only into the first mask, forcing execution. A stored value of 2, for
        // example, becomes 3 before conversion.
        final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The second mask is converted without a force bit.
        final int $changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // Field order matches the callee's parameter order. The Composer is taken from the first
        // invoke argument, and the second is ignored.
        AutoSizeTextKt2.BasicAutoSizeText(this.text, this.modifier, this.style, this.onTextLayout, this.overflow, this.softWrap, this.maxLines, this.minLines, this.inlineContent, this.minFontSize, this.enabled, (Composer) obj3, $changed, $changed1);
        return Unit.INSTANCE;
    }
}
