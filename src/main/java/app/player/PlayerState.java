/*
 * An immutable value holding the play-when-ready flag, the playback state code and the playlist
 * index. Equality and the hash both depend on all three fields.
 */
package app.player;

import androidx.compose.foundation.e0_2;
import androidx.compose.material3.w8_2;

public final class PlayerState {
    public final boolean playWhenReady;
    public final int playbackState;
    public final int playlistIndex;

    public PlayerState(boolean playWhenReady, int playbackState, int playlistIndex) {
        this.playWhenReady = playWhenReady;
        this.playbackState = playbackState;
        this.playlistIndex = playlistIndex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayerState)) {
            return false;
        }
        PlayerState playerState = (PlayerState) other;
        // All three fields must match, so two states with the same playback state and index but
        // different playWhenReady values are unequal.
        return this.playWhenReady == playerState.playWhenReady && this.playbackState == playerState.playbackState && this.playlistIndex == playerState.playlistIndex;
    }

    @Override
    public final int hashCode() {
        // Starts from the flag's hash times 31, passes it with the playback state and 31 to
        // e0_2.c, and adds the index hash to the result.
        return Integer.hashCode(this.playlistIndex) + e0_2.c(this.playbackState, Boolean.hashCode(this.playWhenReady) * 31, 31);
    }

    @Override
    public final String toString() {
        // The builder holds the text up to "playlistIndex="; w8_2.p receives it together with the
        // closing ")" and the index.
        return w8_2.p(new StringBuilder("PlayerState(playWhenReady=").append(this.playWhenReady).append(", playbackState=").append(this.playbackState)
                .append(", playlistIndex="), ")", this.playlistIndex);
    }
}
