/*
 * Keeps the width, height, modifier, fit, content scale and flag values of one SafeRiveAnimation
 * call. invoke can then replay that call on a new Composer, ignoring its integer argument after
 * casting it.
 */
package app.ui.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import app.rive.runtime.kotlin.core.Fit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RiveImageLambda implements Function2 {
    public final int width;
    public final int height;
    public final Modifier modifier;
    public final Fit fit;
    public final ContentScale contentScale;
    public final int changedBits;
    public final int extraFlags;

    public RiveImageLambda(int width, int height, Modifier modifier, Fit fit, ContentScale contentScale,
            int changedBits, int extraFlags) {
        this.width = width;
        this.height = height;
        this.modifier = modifier;
        this.fit = fit;
        this.contentScale = contentScale;
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // ORing 1 forces the replayed call to run. For example, stored bits 0 become 1 before
        // updateChangedFlags, while extraFlags passes through unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        SafeRiveAnimationKt.SafeRiveAnimation(width, height, modifier, fit, contentScale, composer,
                updateChangedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
