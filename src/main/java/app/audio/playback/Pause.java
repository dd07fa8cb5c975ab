/*
 * Float-carrying VolumeAction; equals, hashCode and toString all depend on the volume alone.
 */
package app.audio.playback;

public final class Pause extends VolumeAction {
    public final float volume;

    public Pause(float f) {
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
        if (!(obj instanceof Pause)) {
            return false;
        }
        // Comparing via Float.compare keeps equals consistent with Float.hashCode, including for
        // NaN and signed zero.
        return Float.compare(this.volume, ((Pause) obj).volume) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.volume);
    }

    public final String toString() {
        return "Pause(volume=" + this.volume + ")";
    }
}
