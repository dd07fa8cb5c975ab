/*
 * Holds the suspension state of ExoPlayerController.setSpeed: a saved speed, the resume result and
 * the state-machine label. On resume it stores the result, marks the label and re-enters setSpeed,
 * passing itself as the continuation.
 */
package app.player;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FloatCallContinuation extends ContinuationImpl {
    public float speed;
    public Object result;
    public int label;
    public final ExoPlayerController controller;

    public FloatCallContinuation(ExoPlayerController exoPlayerController, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.controller = exoPlayerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The stored result carries the value or failure that the awaited step resumed with.
        this.result = obj;
        // high bit tells the suspend function it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.controller.setSpeed(0.0f, this);
    }
}
