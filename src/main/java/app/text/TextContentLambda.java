/*
 * Function2 that calls SelectableTextView.SelectableTextWithHighlights again, using the text,
 * placeholders, links, style, soft-wrap setting and callbacks captured at construction, plus the
 * Composer it receives. It computes two flag words: $changed with bit 0 forced on, and
 * $defaultMask updated without that bit. The Integer argument is unboxed, so it must not be null,
 * but its value is ignored.
 */
package app.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextContentLambda implements Function2 {
    public final int $changed;
    public final int $defaultMask;
    public final String text;
    public final List placeholders;
    public final List links;
    public final Modifier modifier;
    public final TextStyle style;
    public final boolean softWrap;
    public final Function3 callback;
    public final Function1 onTextLayout;
    public final Function2 content;
    public final Function1 onValueChange;
    public final Function0 onClick;

    /**
     * The scaleFactor parameter is stored as $defaultMask, which becomes the second flags word
     * passed to the composable.
     */
    public TextContentLambda(String text, List placeholders, List links, Modifier modifier, TextStyle style, boolean softWrap, Function3 callback, Function1 onTextLayout, Function2 content, Function1 onValueChange, Function0 onClick, int changedFlags, int scaleFactor) {
        this.text = text;
        this.placeholders = placeholders;
        this.links = links;
        this.modifier = modifier;
        this.style = style;
        this.softWrap = softWrap;
        this.callback = callback;
        this.onTextLayout = onTextLayout;
        this.content = content;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.$changed = changedFlags;
        this.$defaultMask = scaleFactor;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Forcing bit 0 makes the called composable run instead of skipping; for example, 0
        // becomes 1 before the update.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        // The second word goes through the same update but keeps bit 0 as it was given.
        int defaultFlags = RecomposeScopeImplKt.updateChangedFlags(this.$defaultMask);
        SelectableTextView.SelectableTextWithHighlights(this.text, this.placeholders, this.links, this.modifier, this.style, this.softWrap, this.callback, this.onTextLayout, this.content, this.onValueChange, this.onClick, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
