package app.navigation3;

import kotlin.jvm.functions.Function1;

/**
 * Groups four single-argument callbacks, stored as given; none is null-checked here.
 */
public final class Callbacks4 {
     public final Function1 onShow;
     public final Function1 onHide;
     public final Function1 onSwipe;
     public final Function1 onDismiss;

    public Callbacks4(Function1 onShow, Function1 onHide, Function1 onSwipe, Function1 onDismiss) {
        this.onShow = onShow;
        this.onHide = onHide;
        this.onSwipe = onSwipe;
        this.onDismiss = onDismiss;
    }
}
