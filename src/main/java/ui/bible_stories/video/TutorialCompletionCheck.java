/*
 * Suspend lambda that runs the completion check once per launch, without ever suspending. create
 * copies every captured value into a new instance bound to the given continuation, and invoke runs
 * that copy. invokeSuspend takes one snapshot of the controller's playback state. If the shared
 * triggered flag is still false and playback has reached the threshold, it sets the flag, sends a
 * RequestConfigurator through onRequest, then sends OnVideoFullyWatchedEvent through onEvent.
 */
package ui.bible_stories.video;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.player.ExoPlayerController;
import app.player.PlaybackInfo;
import app.session.RequestConfigurator;
import app.util.ResultChecks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that marks the current video as fully watched once at least 95% of it has been played.
 */
public final class TutorialCompletionCheck extends SuspendLambda implements Function2 {
    public final String requestId;

    public final String requestCategory;

    public final String requestLabel;

    public final ExoPlayerController playerController;

    public final Function1 onRequest;

    public final Function1 onEvent;

    /**
     * Shared flag that allows only one report until something else resets it.
     */
    public final MutableState triggered;

    public TutorialCompletionCheck(ExoPlayerController playerController, Function1 onRequest, Function1 onEvent, MutableState triggered, String requestId, String requestCategory, String requestLabel, Continuation continuation) {
        super(2, continuation);
        this.playerController = playerController;
        this.onRequest = onRequest;
        this.onEvent = onEvent;
        this.triggered = triggered;
        this.requestId = requestId;
        this.requestCategory = requestCategory;
        this.requestLabel = requestLabel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String category = this.requestCategory;
        String label = this.requestLabel;
        return new TutorialCompletionCheck(this.playerController, this.onRequest, this.onEvent, this.triggered, this.requestId, category, label, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every call works on a fresh copy, so a single instance can be launched more than once.
        return ((TutorialCompletionCheck) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the incoming value is a failure result, this rethrows it before any playback state is
        // read.
        ResultChecks.throwOnFailure(obj);
        PlaybackInfo playbackInfo = (PlaybackInfo) this.playerController.playbackState.getValue();
        // With no playback snapshot yet, the run ends without changes.
        if (playbackInfo != null) {
            MutableState mutableState = this.triggered;
            if (!((Boolean) mutableState.getValue()).booleanValue()) {
                long position = playbackInfo.position;
                long duration = playbackInfo.duration;
                // A zero duration is ruled out before dividing. Example: 57000 of 60000 ms gives
                // 95.0 and triggers, while 56000 gives about 93.3 and does not.
                if (duration > 0 && position > 0 && ((((float) position) / ((float) duration)) * 100 >= 95.0f)) {
                    // The flag is set before either callback runs, so a second check started by
                    // those callbacks sees TRUE and stops.
                    mutableState.setValue(Boolean.TRUE);
                    // The trailing 1 is passed as the fourth RequestConfigurator argument; this
                    // request is sent before the event.
                    this.onRequest.invoke(new RequestConfigurator(this.requestId, this.requestCategory, this.requestLabel, 1));
                    this.onEvent.invoke(OnVideoFullyWatchedEvent.instance);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
