/*
 * Composable body that draws auto-sized text. It captures every argument at construction. When
 * invoked with a Composer and an Integer of changed flags, it either skips or calls
 * AutoSizeTextKt.autoSizeTextString. Before that call it turns the nullable alignment into an int
 * and fetches a remembered ActionLambda callback, so each run passes the same callback instance.
 * Trace events wrap the work only while tracing is in progress. The replace group around the
 * remembered value must be started and ended as a matching pair.
 */
package app.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import app.navigation.ActionLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.autosize.AutoSizeTextKt;

public final class AlignedTextLambda implements Function2 {
    public final Modifier $modifier;
    public final int $onValueChange;
    public final TextStyle $style;
    public final long $textColor;
    public final long $textSelectionController;
    public final TextAlign $textSelectionRange;
    public final long $textSelection;
    public final long $fontSize;
    public final String $textChanged;
    public final boolean $textState;
    public final long $clearTextSelection;
    public final int $originalText;
    public final int $textSelectionStart;
    public final boolean $imeInset;

    public AlignedTextLambda(TextAlign textSelectionRange, String textChanged, Modifier modifier, long textColor, long textSelection, long fontSize, long textSelectionController, int originalText, boolean textState, int onValueChange, int textSelectionStart, TextStyle style, long clearTextSelection, boolean imeInset) {
        this.$textSelectionRange = textSelectionRange;
        this.$textChanged = textChanged;
        this.$modifier = modifier;
        this.$textColor = textColor;
        this.$textSelection = textSelection;
        this.$fontSize = fontSize;
        this.$textSelectionController = textSelectionController;
        this.$originalText = originalText;
        this.$textState = textState;
        this.$onValueChange = onValueChange;
        this.$textSelectionStart = textSelectionStart;
        this.$style = style;
        this.$clearTextSelection = clearTextSelection;
        this.$imeInset = imeInset;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The low two bits of the flags equal 2 when the caller reports nothing changed; then
        // shouldExecute may skip unless bit 0 forces a run. For example, flags of 2 allow a skip,
        // while flags of 3 or 0 run the body.
        if (composer.shouldExecute((((Integer) p2).intValue() & 3) != 2, 1 & ((Integer) p2).intValue())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(517421397, ((Integer) p2).intValue(), -1, "com.lanrilio.core.ui.widget.text.LockedScaleText.<anonymous> (LockedScaleText.kt:168)");
            }
            TextAlign textAlign = this.$textSelectionRange;
            int align;
            // A null $textSelectionRange means no alignment was given, so the unspecified
            // TextAlign value is used; otherwise the inline value is unboxed to the int form that
            // autoSizeTextString takes.
            if (textAlign != null) {
                align = textAlign.unbox_impl();
            } else {
                align = TextAlign.Companion.getUnspecified_e0LSkKk();
            }
            composer.startReplaceGroup(-136154357);
            // On the first composition the slot is empty, so an ActionLambda built with 3 is
            // stored there; later runs read back that same instance, which keeps the callback
            // identical across recompositions.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ActionLambda(3);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 callback = (Function1) rememberedValue;
            composer.endReplaceGroup();
            // Arguments follow constructor order, with the resolved alignment placed after
            // $fontSize and the remembered callback after $textSelectionStart; the three trailing
            // zeros are passed as they are.
            AutoSizeTextKt.autoSizeTextString(this.$textChanged, this.$modifier, this.$textColor, this.$textSelection, this.$fontSize, align, this.$textSelectionController, this.$originalText, this.$textState, this.$onValueChange, this.$textSelectionStart, callback, this.$style, this.$clearTextSelection, this.$imeInset, composer, 0, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        // Even when skipping, the composer must move past this group so the slot table stays in
        // line with the groups that follow.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
