/*
 * Zero-argument action that picks a PlaybackResources entry relative to the current one and hands
 * it to the onChange callback. Mode 0 steps the numeric value down by one, mode 1 steps it up by
 * one, and any other mode passes the current entry through unchanged.
 */
package app.narrator;

import app.audio.playback.PlaybackResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EnumStepAction implements Function0 {
    /**
     * Starting entry; only its value field is used to find a neighbour.
     */
    public final PlaybackResources current;
    public final Function1 onChange;
    /**
     * 0 steps down, 1 steps up, anything else re-sends the current entry.
     */
    public final int mode;

    public EnumStepAction(PlaybackResources current, Function1 onChange, int mode) {
        this.mode = mode;
        this.current = current;
        this.onChange = onChange;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PlaybackResources match;
        Unit unit;
        switch (this.mode) {
            case 0:
                // one step down, falling back to NORMAL when no entry matches
                int downValue = this.current.value - 1;
                PlaybackResources fallbackDown = PlaybackResources.NORMAL;
                PlaybackResources[] playbackResourcesValues = PlaybackResources.values();
                int length = playbackResourcesValues.length;
                int downIndex = 0;
                while (true) {
                    if (downIndex >= length) {
                        match = null;
                        break;
                    }
                    match = playbackResourcesValues[downIndex];
                    // The scan stops at the first entry in declaration order with a matching
                    // value, so with duplicate values the earlier one wins.
                    if (match.value == downValue) {
                        break;
                    }
                    downIndex++;
                }
                PlaybackResources downResult = match;
                // If the step runs past the lowest value, no entry matches and NORMAL is sent
                // instead of the current entry.
                if (downResult == null) {
                    downResult = fallbackDown;
                }
                this.onChange.invoke(downResult);
                unit = Unit.INSTANCE;
                break;
            case 1:
                // one step up, falling back to NORMAL when no entry matches
                int upValue = this.current.value + 1;
                PlaybackResources fallbackUp = PlaybackResources.NORMAL;
                PlaybackResources[] playbackResourcesValues2 = PlaybackResources.values();
                int length2 = playbackResourcesValues2.length;
                int upIndex = 0;
                while (true) {
                    if (upIndex >= length2) {
                        match = null;
                        break;
                    }
                    match = playbackResourcesValues2[upIndex];
                    if (match.value == upValue) {
                        break;
                    }
                    upIndex++;
                }
                PlaybackResources upResult = match;
                if (upResult == null) {
                    upResult = fallbackUp;
                }
                this.onChange.invoke(upResult);
                unit = Unit.INSTANCE;
                break;
            // Reached for mode 2 and for any other mode that is not 0 or 1.
            default:
                this.onChange.invoke(this.current);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }

    /**
     * Convenience form that fixes mode to 2, so invoking it always sends the current entry
     * unchanged.
     */
    public EnumStepAction(Function1 onChange, PlaybackResources current) {
        this.mode = 2;
        this.onChange = onChange;
        this.current = current;
    }
}
