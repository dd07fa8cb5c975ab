/*
 * Turns a PlaybackSpeed into a callback call when invoked: mode 0 sends the speed one step lower,
 * mode 1 one step higher, and any other mode sends the held speed unchanged. A neighbour is found
 * by its integer speed, not by enum order, and NORMAL is sent when no constant has that speed.
 * Every branch returns Unit.
 */
package app.ui.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EnumStepAction implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final PlaybackSpeed state;

    /**
     * The two-argument form fixes mode to 2, which reaches the default branch and passes state
     * through untouched.
     */
    public EnumStepAction(Function1 callback, PlaybackSpeed state) {
        this.mode = 2;
        this.callback = callback;
        this.state = state;
    }

    public EnumStepAction(PlaybackSpeed state, Function1 callback, int mode) {
        this.mode = mode;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int targetSpeed;
        PlaybackSpeed matched;
        PlaybackSpeed result;
        switch (this.mode) {
            case 0:
                // one step slower, NORMAL when no such speed exists
                targetSpeed = this.state.speed - 1;
                PlaybackSpeed fallbackDown = PlaybackSpeed.NORMAL;
                matched = null;
                // Scans values() in declaration order and keeps the first constant with the target
                // speed; for example, speed 3 looks for 2, and if no constant has it, NORMAL is
                // used.
                for (PlaybackSpeed candidate : PlaybackSpeed.values()) {
                    if (candidate.speed == targetSpeed) {
                        matched = candidate;
                        break;
                    }
                }
                result = matched != null ? matched : fallbackDown;
                this.callback.invoke(result);
                return Unit.INSTANCE;
            case 1:
                // one step faster, NORMAL when no such speed exists
                targetSpeed = this.state.speed + 1;
                PlaybackSpeed fallbackUp = PlaybackSpeed.NORMAL;
                matched = null;
                for (PlaybackSpeed candidate : PlaybackSpeed.values()) {
                    if (candidate.speed == targetSpeed) {
                        matched = candidate;
                        break;
                    }
                }
                result = matched != null ? matched : fallbackUp;
                this.callback.invoke(result);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.state);
                return Unit.INSTANCE;
        }
    }
}
