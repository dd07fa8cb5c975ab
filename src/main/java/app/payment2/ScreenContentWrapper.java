/*
 * Restart lambda for the ProductCardV3 composable: it captures every argument of one call and,
 * when Compose invokes it with a Composer, repeats that call with the same values. Only the first
 * flags word is adjusted before the call; the second is passed through unchanged.
 */
package app.payment2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentWrapper implements Function2 {

    public final int style;

    public final String title;
    public final String subtitle;
    public final String body;
    public final boolean enabled;
    public final boolean dismissible;
    public final Function0 onConfirm;
    public final boolean loading;
    public final Modifier modifier;
    public final int changedFlags;
    public final int changedFlags2;

    public ScreenContentWrapper(String title, String subtitle, String body, boolean enabled, int style, boolean dismissible, Function0 onConfirm, boolean loading, Modifier modifier, int flags1, int flags2) {
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.enabled = enabled;
        this.style = style;
        this.dismissible = dismissible;
        this.onConfirm = onConfirm;
        this.loading = loading;
        this.modifier = modifier;
        this.changedFlags = flags1;
        this.changedFlags2 = flags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting the lowest bit of the captured flags asks Compose to treat the repeated call as
        // forced.
        int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        PaymentV3ScreenKt.ProductCardV3(title, subtitle, body, enabled, style, dismissible, onConfirm, loading, modifier, composer, i, changedFlags2);
        return Unit.INSTANCE;
    }
}
