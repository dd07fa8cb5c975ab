/*
 * VolumeAction variant holding a float volume and a backgrounded flag; equality and hashing use
 * both.
 */
package app.audio.playback;

public final class Finished extends VolumeAction {
    public final float volume;
    public final boolean backgrounded;

    public Finished(float f, boolean z) {
        this.volume = f;
        this.backgrounded = z;
    }

    @Override // app.audio.playback.VolumeAction
    public final float getVolume() {
        return this.volume;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Finished)) {
            return false;
        }
        Finished finished = (Finished) obj;
        if (Float.compare(this.volume, finished.volume) != 0) {
            return false;
        }
        return this.backgrounded == finished.backgrounded;
    }

    public final int hashCode() {
        // Booleans hash to 1231 for true and 1237 for false, so Finished(0f, true) hashes to
        // 0*31+1231 = 1231 and Finished(0f, false) to 1237.
        return Boolean.hashCode(this.backgrounded) + (Float.hashCode(this.volume) * 31);
    }

    public final String toString() {
        return "Finished(volume=" + this.volume + ", isBackgrounded=" + this.backgrounded + ")";
    }
}
