/*
 * Composable bodies for text drawn with fixed settings, in two variants chosen by $r8$classId.
 * Variant 0 renders $titleText as an AnnotatedString through material3 Text with a remembered
 * text-layout callback. Any other value renders it as a String through the String Text overload,
 * with no callback. Both variants copy the captured modifier, colour, font size, line height,
 * alignment, letter spacing, line limits, soft wrap, overflow and style into locals. They then
 * either skip or draw depending on the changed flags, and wrap the drawing in trace events while
 * tracing is on.
 */
package app.text;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import app.navigation.ActionLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LockedScaleTextLambda implements Function2 {
    public final Modifier $modifier;
    /**
     * Chooses the variant in invoke: 0 selects AnnotatedString text, and any other value selects
     * String text.
     */
    public final int $r8$classId;
    public final TextStyle $style;
    public final TextAlign $textAlign;
    /**
     * Stored as CharSequence so one class can serve both variants; invoke casts it to the type
     * that the selected variant needs.
     */
    public final CharSequence $titleText;
    public final long $color;
    public final long $fontSize;
    public final long $lineHeight;
    public final long $letterSpacing;
    public final int $maxLines;
    public final boolean $softWrap;
    public final int $overflow;
    public final int $minLines;

    /**
     * classId is the last parameter and decides the variant; every other value is stored exactly
     * as given.
     */
    public LockedScaleTextLambda(
            CharSequence titleText,
            Modifier modifier,
            long color,
            long fontSize,
            long lineHeight,
            TextAlign textAlign,
            long letterSpacing,
            int maxLines,
            boolean softWrap,
            int overflow,
            int minLines,
            TextStyle style,
            int classId
    ) {
        this.$r8$classId = classId;
        this.$titleText = titleText;
        this.$modifier = modifier;
        this.$color = color;
        this.$fontSize = fontSize;
        this.$lineHeight = lineHeight;
        this.$textAlign = textAlign;
        this.$letterSpacing = letterSpacing;
        this.$maxLines = maxLines;
        this.$softWrap = softWrap;
        this.$overflow = overflow;
        this.$minLines = minLines;
        this.$style = style;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Object text;
        // The cast in each branch must match what $titleText holds: id 0 with a String, or any
        // other id with an AnnotatedString, throws a ClassCastException.
        switch (this.$r8$classId) {
            case 0:
                Composer composer1 = (Composer) p1;
                Integer chChangedFlags2 = (Integer) p2;
                text = this.$titleText;
                text = (AnnotatedString) text;
                Modifier modifier = this.$modifier;
                long color = this.$color;
                long fontSize = this.$fontSize;
                long lineHeight = this.$lineHeight;
                TextAlign textAlign = this.$textAlign;
                long letterSpacing = this.$letterSpacing;
                int maxLines = this.$maxLines;
                boolean softWrap = this.$softWrap;
                int overflow = this.$overflow;
                int minLines = this.$minLines;
                TextStyle style = this.$style;

                int chChangedFlags2Int = chChangedFlags2.intValue();
                // Low bits equal to 2 mean the caller reports no change, so shouldExecute may skip
                // unless bit 0 forces a run; flags of 2 can skip, while flags of 1 or 3 always
                // run.
                if (composer1.shouldExecute((chChangedFlags2Int & 3) != 2, chChangedFlags2Int & 1)) {
                    // Tracing calls happen only while a trace is active, and each traceEventStart
                    // here is matched by a traceEventEnd after the draw.
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(
                                -674736848,
                                chChangedFlags2Int,
                                -1,
                                "com.lanrilio.core.ui.widget.text.LockedScaleText.<anonymous> (LockedScaleText.kt:56)");
                    }
                    composer1.startReplaceGroup(-637893264);
                    // The first composition finds the slot empty and stores an ActionLambda built
                    // with 4; later recompositions reuse that same instance as onTextLayout, so
                    // Text receives an unchanged callback each time.
                    Object rememberedValue = composer1.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ActionLambda(4);
                        composer1.updateRememberedValue(rememberedValue);
                    }
                    Function1 onTextLayout = (Function1) rememberedValue;
                    composer1.endReplaceGroup();
                    // The AnnotatedString overload receives the captured values by position, with
                    // null in the slots this wrapper leaves unset and onTextLayout placed just
                    // before the style.
                    TextKt.Text_Z58ophY(
                            (AnnotatedString) text,
                            modifier,
                            color,
                            null,
                            fontSize,
                            null,
                            null,
                            null,
                            lineHeight,
                            null,
                            textAlign,
                            letterSpacing,
                            maxLines,
                            softWrap,
                            overflow,
                            minLines,
                            null,
                            onTextLayout,
                            style,
                            composer1,
                            0,
                            0,
                            65544
                    );

                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    // When the body is skipped, the composer still has to move past this group so
                    // that later groups stay aligned.
                    composer1.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                Integer chChangedFlags2Two = (Integer) p2;
                text = this.$titleText;
                text = (String) text;
                Modifier modifierTwo = this.$modifier;
                long colorTwo = this.$color;
                long fontSizeTwo = this.$fontSize;
                long lineHeightTwo = this.$lineHeight;
                TextAlign textAlignTwo = this.$textAlign;
                long letterSpacingTwo = this.$letterSpacing;
                int maxLinesTwo = this.$maxLines;
                boolean softWrapTwo = this.$softWrap;
                int overflowTwo = this.$overflow;
                int minLinesTwo = this.$minLines;
                TextStyle styleTwo = this.$style;

                int chChangedFlags2IntTwo = chChangedFlags2Two.intValue();
                if (composer2.shouldExecute((chChangedFlags2IntTwo & 3) != 2, chChangedFlags2IntTwo & 1)) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(
                                1224758006,
                                chChangedFlags2IntTwo,
                                -1,
                                "com.lanrilio.core.ui.widget.text.LockedScaleText.<anonymous> (LockedScaleText.kt:111)");
                    }
                    // The String overload takes no onTextLayout argument, so this branch opens no
                    // replace group and remembers nothing; its flag check, tracing and skip
                    // otherwise match the first branch.
                    TextKt.Text_Nvy7gAk(
                            (String) text,
                            modifierTwo,
                            colorTwo,
                            null,
                            fontSizeTwo,
                            null,
                            null,
                            null,
                            lineHeightTwo,
                            null,
                            textAlignTwo,
                            letterSpacingTwo,
                            maxLinesTwo,
                            softWrapTwo,
                            overflowTwo,
                            minLinesTwo,
                            null,
                            styleTwo,
                            composer2,
                            0,
                            0,
                            8
                    );

                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
