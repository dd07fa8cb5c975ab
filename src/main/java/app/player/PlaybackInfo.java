/*
 * An immutable snapshot of a playlist index with the current and total durations. Snapshots are
 * compared by all three fields, so two snapshots that differ in any one of them are unequal.
 */
package app.player;

public final class PlaybackInfo {
    public final long currentDuration;
    public final int playlistIndex;
    public final long totalDuration;

    /**
     * The index comes first here, unlike the field declaration order.
     */
    public PlaybackInfo(int playlistIndex, long currentDuration, long totalDuration) {
        this.playlistIndex = playlistIndex;
        this.currentDuration = currentDuration;
        this.totalDuration = totalDuration;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaybackInfo)) {
            return false;
        }
        PlaybackInfo playbackInfo = (PlaybackInfo) other;
        return this.playlistIndex == playbackInfo.playlistIndex && this.currentDuration == playbackInfo.currentDuration && this.totalDuration == playbackInfo.totalDuration;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in the order index, current, total with multiplier 31. For example,
        // index 1, current 2 and total 3 gives (1*31+2)*31+3 = 1026.
        return Long.hashCode(this.totalDuration) + (Integer.hashCode(this.playlistIndex) * 31 + Long.hashCode(this.currentDuration)) * 31;
    }

    @Override
    public final String toString() {
        return "PlaybackInfo(playlistIndex=" + this.playlistIndex + ", currentDuration=" + this.currentDuration + ", totalDuration=" + this.totalDuration + ")";
    }
}
