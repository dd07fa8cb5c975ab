/*
 * Restart callback that redraws one AudioButton for the runtime when that button's scope must
 * recompose, using the text, icon, tint and modifier captured at the previous composition.
 */
package app.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconTextButtonContent implements Function2 {
    public final String text;
    public final Painter painter;
    public final long color;
    public final Modifier modifier;
    public final int changedFlags;

    public IconTextButtonContent(String str, Painter painter, long j, Modifier modifier, int i) {
        this.text = str;
        this.painter = painter;
        this.color = j;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets bit 0 of the stored flags before they pass through updateChangedFlags, so
        // AudioButton runs again instead of skipping; the mask the runtime supplies is read but
        // ignored.
        AudioModeSliderKt.AudioButton(this.text, this.painter, this.color, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
