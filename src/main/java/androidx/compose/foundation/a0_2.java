/*
 * Bundles the arguments of one of two composable calls and replays that call when invoked with a
 * Composer and an Integer. The constructor used fixes which call runs. The Painter constructor
 * selects ImageKt.a, which also receives the incoming Integer and whose result is returned. The
 * ChangePlanOptions constructor selects ExpandedLastUnlockedLessonCard, discards the Integer,
 * passes the saved flags through updateChangedFlags and returns Unit.INSTANCE. The Object fields
 * are reused by both calls: they hold image parameters in one case and a ChangePlanOptions plus
 * four Function0 callbacks in the other.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import app.effects.LastUnlockedLessonCardKt;

import plans.ChangePlanOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class a0_2 implements Function2 {
    public final float alpha;
    public final Object colorFilter;
    public final Object alignment;
    public final Object contentScale;
    public final String contentDescription;
    public final int value;
    /**
     * In kind 0 this is handed to ImageKt.a next to the incoming Integer. In kind 1 it is the
     * value that gets bit 0 set and goes through updateChangedFlags, so flags = 2 reaches the card
     * call as updateChangedFlags(3).
     */
    public final int flags;
    public final Object modifier;
    public final Object painter;
    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;

    /**
     * Sets kind 1. The four Function0 arguments are stored in the fields named modifier,
     * alignment, contentScale and colorFilter, in that order, and are read back out in the same
     * order by invoke.
     */
    public a0_2(String str, ChangePlanOptions changePlanOptions, int i, float f, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i2) {
        this.kind = 1;
        this.contentDescription = str;
        this.painter = changePlanOptions;
        this.value = i;
        this.alpha = f;
        this.modifier = function0;
        this.alignment = function02;
        this.contentScale = function03;
        this.colorFilter = function04;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Painter painter = (Painter) this.painter;
                Modifier modifier = (Modifier) this.modifier;
                Alignment alignment = (Alignment) this.alignment;
                ContentScale contentScale = (ContentScale) this.contentScale;
                ColorFilter colorFilter = (ColorFilter) this.colorFilter;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Returns the callee's result rather than Unit, and forwards the incoming Integer
                // as the last argument.
                return ImageKt.a(painter, this.contentDescription, modifier, alignment, contentScale, this.alpha, colorFilter, this.value, this.flags, composer, intValue);
            default:
                ChangePlanOptions changePlanOptions = (ChangePlanOptions) this.painter;
                Function0 function0 = (Function0) this.modifier;
                Function0 function02 = (Function0) this.alignment;
                Function0 function03 = (Function0) this.contentScale;
                Function0 function04 = (Function0) this.colorFilter;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                LastUnlockedLessonCardKt.ExpandedLastUnlockedLessonCard(this.contentDescription, changePlanOptions, this.value, this.alpha, function0, function02, function03, function04, composer2, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 0. This constructor and the one above are the only writers of kind, so invoke only
     * ever sees 0 or 1.
     */
    public a0_2(Painter painter, String str, Modifier modifier, Alignment alignment, ContentScale contentScale, float f, ColorFilter colorFilter, int i, int i2) {
        this.kind = 0;
        this.painter = painter;
        this.contentDescription = str;
        this.modifier = modifier;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = f;
        this.colorFilter = colorFilter;
        this.value = i;
        this.flags = i2;
    }
}
