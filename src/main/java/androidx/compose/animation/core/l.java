/*
 * Runs one of two SuspendAnimationKt calls with a captured function. Kind 0 treats it as a
 * Function2 and passes an AnimationScope; any other kind treats it as a Function1 and passes a
 * Long.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lambdas.ContentFunction;

public final class l implements Function1 {
    /**
     * Cast at call time, so the object must implement whichever function interface its kind needs.
     */
    public final ContentFunction block;
    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;

    public l(ContentFunction contentFunction, int i) {
        this.kind = i;
        this.block = contentFunction;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SuspendAnimationKt.h((Function2) this.block, (AnimationScope) obj);
            default:
                return SuspendAnimationKt.e((Function1) this.block, (Long) obj);
        }
    }
}
