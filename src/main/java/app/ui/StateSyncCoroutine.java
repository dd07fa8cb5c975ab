/*
 * Coroutine body that sends a SwipeEvent to a handler once, the first time it runs while the audio
 * player is READY and not playing. The shared MutableState acts as a one-shot latch: it is set to
 * true before the event is sent, so later runs with that same state send nothing. create copies
 * the captured audio state, handler and latch into a new instance. invoke then runs that copy
 * immediately with Unit, and it completes without suspending. Both variants perform identical
 * work.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import app.audio.playback.AudioState;
import app.audio.playback.PrayerEffectKey;
import app.audio.playback.SwipeEvent;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StateSyncCoroutine extends SuspendLambda implements Function2 {
    public final int variant;
    public final AudioState audioState;
    public final Function1 onEvent;
    /**
     * Latch shared with the caller. It must hold a Boolean, since invokeSuspend unboxes its value
     * and a null would throw.
     */
    public final MutableState started;

    public StateSyncCoroutine(AudioState audioState, Function1 onEvent, MutableState started,
            Continuation continuation, int variant) {
        // Arity 2 matches the scope and continuation arguments of invoke.
        super(2, continuation);
        this.variant = variant;
        this.audioState = audioState;
        this.onEvent = onEvent;
        this.started = started;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The same MutableState object goes to the copy, so all runs built from this template
        // share one latch.
        switch (variant) {
            case 0:
                {
                    MutableState started = this.started;
                    return new StateSyncCoroutine(audioState, onEvent, started, continuation, 0);
                }
            default:
                {
                    MutableState started = this.started;
                    return new StateSyncCoroutine(audioState, onEvent, started, continuation, 1);
                }
        }
    }

    @Override
    public final Object invoke(Object scopeObject, Object continuationObject) {
        int variant = this.variant;
        CoroutineScope scope = (CoroutineScope) scopeObject;
        Continuation continuation = (Continuation) continuationObject;
        switch (variant) {
            case 0:
                // The new copy runs at once with Unit; its result is returned directly, because
                // the body never suspends.
                return ((StateSyncCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((StateSyncCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int variant = this.variant;
        SwipeEvent event = SwipeEvent.INSTANCE;
        Function1 onEvent = this.onEvent;
        MutableState started = this.started;
        AudioState audioState = this.audioState;
        switch (variant) {
            case 0:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    // All three conditions must hold: not yet started, player state READY, and
                    // playback not running. For example, a READY player that is already playing
                    // sends nothing and leaves the latch false, so a later run can still fire.
                    if (!(Boolean) started.getValue() && audioState.getPlayerState() == PrayerEffectKey.READY
                            && !audioState.playbackParams.isPlaying) {
                        // The latch is set before the handler is called, so a run started from
                        // inside the handler already finds it true.
                        started.setValue(Boolean.TRUE);
                        onEvent.invoke(event);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Same check and latch logic as variant 0.
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    if (!(Boolean) started.getValue() && audioState.getPlayerState() == PrayerEffectKey.READY
                            && !audioState.playbackParams.isPlaying) {
                        started.setValue(Boolean.TRUE);
                        onEvent.invoke(event);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
