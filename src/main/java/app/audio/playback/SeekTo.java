/*
 * PlaybackAction holding a long target position that decides equality and hashing.
 */
package app.audio.playback;

public final class SeekTo extends PlaybackAction {
    public final long position;

    public SeekTo(long j) {
        this.position = j;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SeekTo) {
            return this.position == ((SeekTo) obj).position;
        }
        return false;
    }

    public final int hashCode() {
        // Long.hashCode XORs the upper and lower 32 bits, so 4294967296L hashes to 1, like 1L;
        // equal hashes, yet distinct under equals.
        return Long.hashCode(this.position);
    }

    public final String toString() {
        return "SeekTo(position=" + this.position + ")";
    }
}
