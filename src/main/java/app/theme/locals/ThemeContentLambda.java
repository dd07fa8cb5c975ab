/*
 * Composable content lambda that applies a Material theme and nests extended theme values inside
 * it. When invoked with a Composer and a changed mask, it either skips or builds a remembered
 * inner lambda from the extended colors, extended typography, extra providers and caller content,
 * then passes that lambda to MaterialTheme together with the color scheme, shapes and typography.
 */
package app.theme.locals;

import androidx.compose.foundation.text.contextmenu.provider.d;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.theme.ExtendedColors;
import app.theme.ExtendedTypography;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeContentLambda implements Function2 {
    public final ColorScheme colorScheme;
    public final Shapes shapes;
    public final Typography typography;
    public final ExtendedColors extraColors;
    public final ExtendedTypography extraShapes;
    /**
     * Extra composition-local values passed along to the inner lambda with the caller content.
     */
    public final ProvidedValue[] providers;
    public final Function2 content;

    public ThemeContentLambda(ColorScheme colorScheme, Shapes shapes, Typography typography, ExtendedColors extraColors, ExtendedTypography extraShapes, ProvidedValue[] providers, Function2 content) {
        this.colorScheme = colorScheme;
        this.shapes = shapes;
        this.typography = typography;
        this.extraColors = extraColors;
        this.extraShapes = extraShapes;
        this.providers = providers;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Integer) obj2).intValue();
        // Execution is skipped only when the low two bits of the mask equal 2 and the composer
        // agrees the work can be skipped.
        if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
            // Trace start and end are both guarded by the same check, so they are only paired
            // while tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1465075245, iIntValue, -1, "com.example.app.ui.theme.extra.ExtendedMaterialTheme.<anonymous> (ExtendedMaterialTheme.kt:23)");
            }
            // The inner lambda is remembered under a fixed key, so recompositions reuse the same
            // instance instead of allocating a new one.
            ComposableLambda lambdaRememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(867477927, true, new d(this.extraColors, this.extraShapes, this.providers, this.content), composer, 54);
            // MaterialTheme receives the remembered lambda as its content, so extended values are
            // provided inside the Material theme scope.
            MaterialThemeKt.MaterialTheme(this.colorScheme, this.shapes, this.typography, (Function2) lambdaRememberComposableLambda, composer, 3072, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the composer jumps over this group and keeps the previous output.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
