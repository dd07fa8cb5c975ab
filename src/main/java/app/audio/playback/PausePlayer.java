/*
 * Stateless PlaybackAction with one shared instance.
 */
package app.audio.playback;

public final class PausePlayer extends PlaybackAction {
    /**
     * Reuse this instance; equals still accepts any PausePlayer, and the fixed hash matches that
     * since all instances are equal.
     */
    public static final PausePlayer instance = new PausePlayer();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof PausePlayer;
    }

    public final int hashCode() {
        return -752541368;
    }

    public final String toString() {
        return "PausePlayer";
    }
}
