package app.navigation3;

import androidx.compose.animation.AnimatedContentTransitionScope;

import kotlin.jvm.functions.Function1;

/**
 * The transitions that a destination's push and pop cause, each a function of the
 * AnimatedContentTransitionScope: primary is the destination itself (entering when pushed, exiting
 * when popped), secondary the screen below it (re-entering on the pop, exiting on the push).
 * Stored as given; none is null-checked here.
 */
public final class Callbacks4 {
     public final Function1<AnimatedContentTransitionScope<?>, Object> enterPrimary;
     public final Function1<AnimatedContentTransitionScope<?>, Object> exitPrimary;
     public final Function1<AnimatedContentTransitionScope<?>, Object> enterSecondary;
     public final Function1<AnimatedContentTransitionScope<?>, Object> exitSecondary;

    public Callbacks4(Function1<AnimatedContentTransitionScope<?>, Object> enterPrimary, Function1<AnimatedContentTransitionScope<?>, Object> exitPrimary,
                      Function1<AnimatedContentTransitionScope<?>, Object> enterSecondary, Function1<AnimatedContentTransitionScope<?>, Object> exitSecondary) {
        this.enterPrimary = enterPrimary;
        this.exitPrimary = exitPrimary;
        this.enterSecondary = enterSecondary;
        this.exitSecondary = exitSecondary;
    }
}
