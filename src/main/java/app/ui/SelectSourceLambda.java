/*
 * Click handler that sends through two callbacks, pausing first. The player callback receives the
 * PausePlayer instance, then the event callback receives the outcome. Variant 0 sends
 * LessonCompleted and 3 sends OnCompleted, both tagged manual. Variants 1 and 2 both send
 * RetryEvent, and any other value sends DismissEvent.
 */
package app.ui;

import app.audio.playback.PausePlayer;
import app.lesson2.DismissEvent;
import app.lesson2.LessonCompleted;
import app.lesson2.OnCompleted;
import app.lesson2.RetryEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Pauses the player, then sends the event chosen by {@code variant}.
 */
public final class SelectSourceLambda implements Function0 {
    public final int variant;
    /**
     * Receives PausePlayer.instance once per invoke, always before onEvent.
     */
    public final Function1 onPlayerEvent;
    public final Function1 onEvent;

    public SelectSourceLambda(int variant, Function1 onPlayerEvent, Function1 onEvent) {
        this.variant = variant;
        this.onPlayerEvent = onPlayerEvent;
        this.onEvent = onEvent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // Every branch sends pause first, so the player callback always runs before the
                // outcome callback.
                PausePlayer pausePlayer = PausePlayer.instance;
                this.onPlayerEvent.invoke(pausePlayer);
                // A new LessonCompleted is created on each click, always with the fixed manual
                // tag.
                this.onEvent.invoke(new LessonCompleted("manual"));
                return Unit.INSTANCE;
            }
            case 1: {
                PausePlayer pausePlayer = PausePlayer.instance;
                this.onPlayerEvent.invoke(pausePlayer);
                this.onEvent.invoke(RetryEvent.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2: {
                PausePlayer pausePlayer = PausePlayer.instance;
                this.onPlayerEvent.invoke(pausePlayer);
                this.onEvent.invoke(RetryEvent.INSTANCE);
                return Unit.INSTANCE;
            }
            case 3: {
                PausePlayer pausePlayer = PausePlayer.instance;
                this.onPlayerEvent.invoke(pausePlayer);
                this.onEvent.invoke(new OnCompleted("manual"));
                return Unit.INSTANCE;
            }
            // Every variant outside 0 to 3 dismisses.
            default: {
                PausePlayer pausePlayer = PausePlayer.instance;
                this.onPlayerEvent.invoke(pausePlayer);
                this.onEvent.invoke(DismissEvent.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
