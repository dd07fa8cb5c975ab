package app.narrator;

import app.audio.playback.PlaybackResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Picks a PlaybackResources entry and passes it to onChange. Mode 0 steps down, mode 1 steps up,
 * and any other mode passes current unchanged.
 */
public final class EnumStepAction implements Function0 {
    public final PlaybackResources current;
    public final Function1 onChange;
    public final int mode;

    public EnumStepAction(PlaybackResources playbackResources, Function1 function1, int i) {
        this.mode = i;
        this.current = playbackResources;
        this.onChange = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PlaybackResources obj;
        Unit unit;
        switch (this.mode) {
            case 0:
                // one step down, falling back to NORMAL when no entry matches
                int i = this.current.value - 1;
                PlaybackResources playbackResources = PlaybackResources.NORMAL;
                PlaybackResources[] playbackResourcesValues = PlaybackResources.values();
                int length = playbackResourcesValues.length;
                int i2 = 0;
                // This is a linear scan over values(). If two entries share a value, the first in
                // declaration order wins.
                while (true) {
                    if (i2 >= length) {
                        obj = null;
                        break;
                    }
                    obj = playbackResourcesValues[i2];
                    if (obj.value == i) {
                        break;
                    }
                    i2++;
                }
                PlaybackResources playbackResources2 = obj;
                if (playbackResources2 == null) {
                    playbackResources2 = playbackResources;
                }
                this.onChange.invoke(playbackResources2);
                unit = Unit.INSTANCE;
                break;
            case 1:
                // one step up, falling back to NORMAL when no entry matches
                int i3 = this.current.value + 1;
                PlaybackResources playbackResources3 = PlaybackResources.NORMAL;
                PlaybackResources[] playbackResourcesValues2 = PlaybackResources.values();
                int length2 = playbackResourcesValues2.length;
                int i4 = 0;
                while (true) {
                    if (i4 >= length2) {
                        obj = null;
                        break;
                    }
                    obj = playbackResourcesValues2[i4];
                    if (obj.value == i3) {
                        break;
                    }
                    i4++;
                }
                PlaybackResources playbackResources4 = obj;
                if (playbackResources4 == null) {
                    playbackResources4 = playbackResources3;
                }
                this.onChange.invoke(playbackResources4);
                unit = Unit.INSTANCE;
                break;
            default:
                this.onChange.invoke(this.current);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }

    /**
     * This constructor always sets mode 2, so invoke just re-sends the given entry.
     */
    public EnumStepAction(Function1 function1, PlaybackResources playbackResources) {
        this.mode = 2;
        this.onChange = function1;
        this.current = playbackResources;
    }
}
