/*
 * Holds one float volume for the VolumeAction contract; two instances are equal exactly when their
 * volumes compare equal under Float.compare.
 */
package app.audio.playback;

public final class Initiated extends VolumeAction {
    public final float volume;

    public Initiated(float f) {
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
        if (!(obj instanceof Initiated)) {
            return false;
        }
        // Float.compare rather than == makes a NaN volume equal to itself, so NaN-valued instances
        // still work as map keys.
        return Float.compare(this.volume, ((Initiated) obj).volume) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.volume);
    }

    public final String toString() {
        return "Initiated(volume=" + this.volume + ")";
    }
}
