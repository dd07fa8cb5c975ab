/*
 * Restart lambda shared by two composables that take text, an enabled flag, a click handler and a
 * modifier. kind 0 repeats a call to ReaderSettingsDialogKt.AppThemeButton and any other kind a
 * call to ArticleScreenKt.referencesCard, both with the captured values and the captured changed
 * flags with their lowest bit set.
 */
package app.readersettings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.articles.details.ArticleScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContentWrapper implements Function2 {

    public final int kind;

    public final String text;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;

    /**
     * The fifth argument is the changed flags and the sixth is kind, so swapping them would pick
     * the wrong composable or corrupt the flags.
     */
    public ButtonContentWrapper(String str, boolean z, Function0 function0, Modifier modifier, int i, int i2) {
        kind = i2;
        text = str;
        enabled = z;
        onClick = function0;
        this.modifier = modifier;
        changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                int i2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ReaderSettingsDialogKt.AppThemeButton(text, enabled, onClick, modifier, composer, i2);
                return Unit.INSTANCE;
            default:
                int i3 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ArticleScreenKt.referencesCard(text, enabled, onClick, modifier, composer, i3);
                return Unit.INSTANCE;
        }
    }
}
