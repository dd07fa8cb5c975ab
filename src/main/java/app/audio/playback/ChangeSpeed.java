/*
 * VolumeAction variant that carries one float and compares, hashes and prints by that value alone.
 */
package app.audio.playback;

public final class ChangeSpeed extends VolumeAction {
    public final float volume;

    public ChangeSpeed(float f) {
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
        if (!(obj instanceof ChangeSpeed)) {
            return false;
        }
        // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
        // equals in line with Float.hashCode.
        return Float.compare(this.volume, ((ChangeSpeed) obj).volume) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.volume);
    }

    public final String toString() {
        return "ChangeSpeed(volume=" + this.volume + ")";
    }
}
