/*
 * Single-float VolumeAction whose volume determines equals, hashCode and the printed form.
 */
package app.audio.playback;

public final class SkipForward extends VolumeAction {
    public final float volume;

    public SkipForward(float f) {
        this.volume = f;
    }

    @Override // app.audio.playback.VolumeAction
    public final float getVolume() {
        return this.volume;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SkipForward)) {
            return false;
        }
        // Comparing with Float.compare rather than == keeps NaN volumes equal to themselves and
        // consistent with Float.hashCode.
        return Float.compare(this.volume, ((SkipForward) obj).volume) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.volume);
    }

    public final String toString() {
        return "SkipForward(volume=" + this.volume + ")";
    }
}
