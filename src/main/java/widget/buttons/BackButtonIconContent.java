/*
 * Draws the back button's icon as the content lambda that BackButtonKt hands to IconButton, using
 * the icon resource and tint captured when it was created. Compose calls invoke with a composer
 * and change flags, and the lambda either loads the painter and draws the icon or skips its group.
 */
package widget.buttons;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackButtonIconContent implements Function2 {
    public final int $iconRes;
    public final long $tint;

    public BackButtonIconContent(int iconRes, long tint) {
        this.$iconRes = iconRes;
        this.$tint = tint;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        Composer composer = (Composer) obj;
        int changed = (Integer) changedArg;
        // Bits 0-1 of the flags read 2 only when nothing changed and no recomposition is forced;
        // that is the one case that falls to skipToGroupEnd.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(137829060, changed, -1, "com.lanrilio.core.ui.widget.buttons.BackButton.<anonymous> (BackButton.kt:31)");
            }
            int iconRes = this.$iconRes;
            long tint = this.$tint;
            Modifier.Companion companion = Modifier.Companion;
            // 432 is 48 plus 384, the static marker in the description's slot (bits 4-5) and the
            // modifier's slot (bits 7-8), since both are constants here.
            IconKt.Icon_ww6aTOc(PainterResources_androidKt.painterResource(iconRes, composer, 0), "back_button", companion, tint, composer, Painter.$stable | 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
