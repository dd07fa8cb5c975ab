/*
 * Click action that pairs haptic feedback on a View with a callback. The variant sets which
 * feedback constant is used and whether the feedback comes before or after the callback runs.
 */
package app.playback.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HapticClickAction implements Function0 {
    // Selects which of the shared call sites invoke() serves.
    public final int variant;
    public final Function0 onClick;
    public final View view;

    public HapticClickAction(View view, int i, Function0 function0) {
        this.variant = i;
        this.onClick = function0;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // Variants 0, 1 and 3, and every value other than 2, fire feedback constant 1 before
        // calling onClick. So feedback is given even if onClick then throws.
        switch (this.variant) {
            case 0:
                this.view.performHapticFeedback(1);
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 1:
                this.view.performHapticFeedback(1);
                this.onClick.invoke();
                return Unit.INSTANCE;
            // Variant 2 reverses the order: onClick runs first and constant 16 follows. If onClick
            // throws, no feedback is given.
            case 2:
                this.onClick.invoke();
                this.view.performHapticFeedback(16);
                return Unit.INSTANCE;
            case 3:
                this.view.performHapticFeedback(1);
                this.onClick.invoke();
                return Unit.INSTANCE;
            default:
                this.view.performHapticFeedback(1);
                this.onClick.invoke();
                return Unit.INSTANCE;
        }
    }

    /**
     * The two-argument constructor always selects variant 2, the callback-then-feedback order with
     * constant 16.
     */
    public HapticClickAction(View view, Function0 onClick) {
        this.variant = 2;
        this.onClick = onClick;
        this.view = view;
    }
}
