/*
 * Compose content lambda that draws a 24 dp arrow icon rotated by a captured angle and tinted with
 * the tertiary foreground colour from the extended colour set. Unlike the restart lambdas in this
 * package, invoke receives the real changed flags from the caller and uses them to decide whether
 * it may skip. Kind 0 and any other value run the same steps and differ only in the trace key and
 * label used when composition tracing is on.
 */
package app.effects;

import app.theme.ExtendedColors;
import app.theme.locals.ExtendedLocals;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.w8_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.RotateKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.lanrilio.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

// Draws the rotated "next" arrow icon of the collapsed and expanded lesson cards.
public final class IconLambda implements Function2 {

    /**
     * Degrees handed to Modifier.rotate; rotate comes first in the modifier chain and the 24 dp
     * size follows it.
     */
    public final float rotationDegrees;

    public IconLambda(float rotationDegrees, int kind) {
        this.kind = kind;
        this.rotationDegrees = rotationDegrees;
    }

    public final int kind;

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0 -> {
                Composer it = (Composer) composer;
                // A null or non-Integer changed value fails this unboxing cast.
                int $dirty = (Integer) changed;
                // Bits 0 and 1 of $dirty: a value of 2 in those bits means the inputs are
                // unchanged, so with bit 0 clear the composer may skip. Example: $dirty 2 gives (2
                // & 3) == 2 and bit 0 = 0, leading to skipToGroupEnd when the composer is
                // skipping; $dirty 3 or 0 passes true, asking for the body to run.
                if (it.shouldExecute((($dirty & 3) != 2), $dirty & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                -714_741_349, $dirty, -1,
                                "com.lanrilio.ui.journey.new_journey.widget.CollapsedLastUnlockedLessonCard.<anonymous>.<anonymous> (LastUnlockedLessonCard.kt:295)");
                    }
                    Modifier iconModifier = SizeKt.size_3ABfNKs(
                            RotateKt.rotate(Modifier.Companion, rotationDegrees), Dp.constructor_impl(24));
                    Painter painter = PainterResources_androidKt.painterResource(
                            R.drawable.ic_arrow_next, it, 0);
                    MaterialTheme.INSTANCE.getColorScheme(it, MaterialTheme.$stable);
                    // The extended colours come from a composition local; a missing or wrongly
                    // typed value becomes null and the icon throws IllegalStateException instead
                    // of drawing with a default tint.
                    Object provided = it.consume(ExtendedLocals.LocalExtendedColors);
                    ExtendedColors colors = (ExtendedColors) (!(provided instanceof ExtendedColors) ? null : provided);
                    if (colors == null) {
                        throw new IllegalStateException(w8_2.n("No instance of ",
                                Reflection.getOrCreateKotlinClass(ExtendedColors.class).getSimpleName(),
                                " provided. Check your ExtendedMaterialTheme declaration"));
                    }
                    // A null content description leaves the icon without an accessibility label,
                    // marking it as decorative.
                    IconKt.Icon_ww6aTOc(painter, null, iconModifier, colors.foregroundTertiary,
                            it, 48 | Painter.$stable, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // On the skip path nothing is drawn anew; the composer keeps the group's
                    // previous output.
                    it.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default -> {
                Composer it = (Composer) composer;
                int $dirty = (Integer) changed;
                // Same skip rule as kind 0; only the trace key and label below differ.
                if (it.shouldExecute((($dirty & 3) != 2), $dirty & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                125_397_345, $dirty, -1,
                                "com.lanrilio.ui.journey.new_journey.widget.ExpandedLastUnlockedLessonCard.<anonymous>.<anonymous>.<anonymous> (LastUnlockedLessonCard.kt:116)");
                    }
                    Modifier iconModifier = SizeKt.size_3ABfNKs(
                            RotateKt.rotate(Modifier.Companion, rotationDegrees), Dp.constructor_impl(24));
                    Painter painter = PainterResources_androidKt.painterResource(
                            R.drawable.ic_arrow_next, it, 0);
                    MaterialTheme.INSTANCE.getColorScheme(it, MaterialTheme.$stable);
                    Object provided = it.consume(ExtendedLocals.LocalExtendedColors);
                    ExtendedColors colors = (ExtendedColors) (!(provided instanceof ExtendedColors) ? null : provided);
                    if (colors == null) {
                        throw new IllegalStateException(w8_2.n("No instance of ",
                                Reflection.getOrCreateKotlinClass(ExtendedColors.class).getSimpleName(),
                                " provided. Check your ExtendedMaterialTheme declaration"));
                    }
                    IconKt.Icon_ww6aTOc(painter, null, iconModifier, colors.foregroundTertiary,
                            it, 48 | Painter.$stable, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    it.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
