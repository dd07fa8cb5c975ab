/*
 * Holds the suspension state of ExoPlayerController.stop, namely the resume result and the
 * state-machine label. When resumed it saves the result, marks the label and re-enters stop with
 * itself as the continuation.
 */
package app.player;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StopContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ExoPlayerController controller;

    public StopContinuation(ExoPlayerController exoPlayerController, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.controller = exoPlayerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit tells the suspend function it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.controller.stop(this);
    }
}
