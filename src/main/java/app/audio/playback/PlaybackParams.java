/*
 * Immutable snapshot of player progress: playing flag, position, duration, state code and speed.
 * copy$default derives a changed copy, and equals and hashCode cover all five fields.
 */
package app.audio.playback;

public final class PlaybackParams {
    public final boolean isPlaying;
    public final long currentPosition;
    public final long duration;
    public final int playbackState;
    public final float playbackSpeed;

    public PlaybackParams() {
        // Defaults are not playing, position and duration 0, state 1 and speed 1.0f.
        this(false, 0L, 0L, 1, 1.0f);
    }

    public PlaybackParams(boolean isPlaying, long currentPosition, long duration, int playbackState, float playbackSpeed) {
        this.isPlaying = isPlaying;
        this.currentPosition = currentPosition;
        this.duration = duration;
        this.playbackState = playbackState;
        this.playbackSpeed = playbackSpeed;
    }

    /**
     * Each set mask bit keeps that field from params and ignores the argument: 1 isPlaying, 2
     * currentPosition, 4 duration, 8 playbackState, 16 playbackSpeed. Mask 6 keeps position and
     * duration from params and takes the other three from the arguments; mask 0 uses only the
     * arguments.
     */
    public static PlaybackParams copy$default(PlaybackParams params, boolean isPlaying, long currentPosition,
                                              long duration, int playbackState, float playbackSpeed, int mask) {
        boolean newIsPlaying = (mask & 1) == 0 ? isPlaying : params.isPlaying;
        long newCurrentPosition = (mask & 2) == 0 ? currentPosition : params.currentPosition;
        long newDuration = (mask & 4) == 0 ? duration : params.duration;
        int newPlaybackState = (mask & 8) == 0 ? playbackState : params.playbackState;
        float newPlaybackSpeed = (mask & 16) == 0 ? playbackSpeed : params.playbackSpeed;
        // getClass() throws NullPointerException when params is null, even if the mask read no
        // field from it.
        params.getClass();
        return new PlaybackParams(newIsPlaying, newCurrentPosition, newDuration, newPlaybackState, newPlaybackSpeed);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackParams)) {
            return false;
        }
        PlaybackParams params = (PlaybackParams) obj;
        return this.isPlaying == params.isPlaying
                && this.currentPosition == params.currentPosition
                && this.duration == params.duration
                && this.playbackState == params.playbackState
                && Float.compare(this.playbackSpeed, params.playbackSpeed) == 0;
    }

    public final int hashCode() {
        // A 31-multiplier fold over the fields in declaration order; changing the order or the
        // field set changes every hash.
        int result = Boolean.hashCode(this.isPlaying);
        result = result * 31 + Long.hashCode(this.currentPosition);
        result = result * 31 + Long.hashCode(this.duration);
        result = result * 31 + Integer.hashCode(this.playbackState);
        return result * 31 + Float.hashCode(this.playbackSpeed);
    }

    public final String toString() {
        return "PlaybackParams(isPlaying=" + this.isPlaying + ", currentPosition=" + this.currentPosition
                + ", duration=" + this.duration + ", playbackState=" + this.playbackState
                + ", playbackSpeed=" + this.playbackSpeed + ")";
    }
}
