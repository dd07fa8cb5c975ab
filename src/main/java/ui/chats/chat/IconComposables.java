/*
 * Draws one of four animated icons in Compose, with kind choosing the icon and animatedValue
 * supplying the part that moves. Kind 0 draws a send icon tinted with the Color held in the state;
 * every other kind reads the state as degrees and rotates an arrow or forward icon tinted from the
 * ExtendedColors theme local. Each branch follows the same frame: decide whether to run or skip,
 * open a trace section if tracing is on, draw the icon, close the trace and return Unit.
 */
package ui.chats.chat;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.w8_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.RotateKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.theme.ExtendedColors;
import app.theme.locals.ExtendedLocals;

import com.lanrilio.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class IconComposables implements Function2 {
    public final int kind;
    /**
     * Read inside invoke, so the calling composition observes it and recomposes when the animation
     * changes it; it must hold a Color for kind 0 and a Number for the other kinds, or the cast
     * throws ClassCastException.
     */
    public final State animatedValue;

    public IconComposables(int i, State state) {
        this.kind = i;
        this.animatedValue = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The low two bits of the change mask decide skipping: a mask of 2 means nothing
                // changed and lets the composer skip, while a mask of 3 gives 3 & 3 = 3, which is
                // not 2, so the body runs.
                int changedBits = intValue & 3;
                int forceFlag = intValue & 1;
                if (composer.shouldExecute(changedBits != 2, forceFlag)) {
                    // The trace calls run only while a trace is in progress, and each start is
                    // matched by the end call after drawing.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(743951490, intValue, -1, "com.lanrilio.ui.chats.chat.ChatInputBox.<anonymous>.<anonymous> (ChatScreen.kt:739)");
                    }
                    // Kind 0 gives the icon the description send, no modifier, and the state's
                    // Color unboxed to its packed long form as the tint.
                    IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_send, composer, 0), "send", null, ((Color) this.animatedValue.getValue()).unbox_impl(), composer, Painter.$stable | 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the icon from the last run unchanged.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int changedBits = intValue & 3;
                int forceFlag = intValue & 1;
                if (composer.shouldExecute(changedBits != 2, forceFlag)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1183220249, intValue, -1, "com.lanrilio.ui.highlights.HighlightItem.<anonymous>.<anonymous> (HighlightsScreen.kt:442)");
                    }
                    // Here the state is read as degrees, so a value of 90 turns the arrow a
                    // quarter turn; no size is set, unlike kind 2 and the default branch, which
                    // fix 24 dp.
                    Modifier rotate = RotateKt.rotate(Modifier.Companion, ((Number) this.animatedValue.getValue()).floatValue());
                    Painter painterResource = PainterResources_androidKt.painterResource(R.drawable.ic_arrow_next, composer, 0);
                    MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable);
                    // The extended colors come from the composition local; a missing provider or a
                    // value of another type is treated as null.
                    Object consume = composer.consume(ExtendedLocals.LocalExtendedColors);
                    if (!(consume instanceof ExtendedColors)) {
                        consume = null;
                    }
                    ExtendedColors extendedColors = (ExtendedColors) consume;
                    // Composing this branch outside an ExtendedColors provider fails with
                    // IllegalStateException instead of drawing with some fallback color.
                    if (extendedColors == null) {
                        throw new IllegalStateException(w8_2.n("No instance of ", Reflection.getOrCreateKotlinClass(ExtendedColors.class).getSimpleName(), " provided. Check your ExtendedMaterialTheme declaration"));
                    }
                    // No content description is passed, so accessibility services announce nothing
                    // for this icon; the tint is foregroundPrimary.
                    IconKt.Icon_ww6aTOc_3(painterResource, null, rotate, extendedColors.foregroundPrimary, composer, Painter.$stable | 48, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int changedBits = intValue & 3;
                int forceFlag = intValue & 1;
                if (composer.shouldExecute(changedBits != 2, forceFlag)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1213882213, intValue, -1, "com.lanrilio.ui.journal.entry.create.CreateJournalEntryContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CreateJournalEntryScreen.kt:346)");
                    }
                    // The size is applied before the rotation, so the icon turns about the centre
                    // of a fixed 24 dp box.
                    Modifier rotate = RotateKt.rotate(SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(24)), ((Number) this.animatedValue.getValue()).floatValue());
                    Painter painterResource = PainterResources_androidKt.painterResource(R.drawable.ic_arrow_circle_24, composer, 0);
                    MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable);
                    Object consume = composer.consume(ExtendedLocals.LocalExtendedColors);
                    if (!(consume instanceof ExtendedColors)) {
                        consume = null;
                    }
                    ExtendedColors extendedColors = (ExtendedColors) consume;
                    if (extendedColors == null) {
                        throw new IllegalStateException(w8_2.n("No instance of ", Reflection.getOrCreateKotlinClass(ExtendedColors.class).getSimpleName(), " provided. Check your ExtendedMaterialTheme declaration"));
                    }
                    IconKt.Icon_ww6aTOc_3(painterResource, null, rotate, extendedColors.staticBrand, composer, Painter.$stable | 48, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 0, 1 or 2 lands here and draws the forward icon in the same
            // rotated 24 dp frame with the same staticBrand tint as kind 2.
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int changedBits = intValue & 3;
                int forceFlag = intValue & 1;
                if (composer.shouldExecute(changedBits != 2, forceFlag)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1778276396, intValue, -1, "com.lanrilio.ui.journal.entry.create.NewQuestionTutorialTooltipDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CreateJournalEntryScreen.kt:617)");
                    }
                    Modifier rotate = RotateKt.rotate(SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(24)), ((Number) this.animatedValue.getValue()).floatValue());
                    Painter painterResource = PainterResources_androidKt.painterResource(R.drawable.ic_player_forward, composer, 0);
                    MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable);
                    Object consume = composer.consume(ExtendedLocals.LocalExtendedColors);
                    if (!(consume instanceof ExtendedColors)) {
                        consume = null;
                    }
                    ExtendedColors extendedColors = (ExtendedColors) consume;
                    if (extendedColors == null) {
                        throw new IllegalStateException(w8_2.n("No instance of ", Reflection.getOrCreateKotlinClass(ExtendedColors.class).getSimpleName(), " provided. Check your ExtendedMaterialTheme declaration"));
                    }
                    IconKt.Icon_ww6aTOc_3(painterResource, null, rotate, extendedColors.staticBrand, composer, Painter.$stable | 48, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

}
