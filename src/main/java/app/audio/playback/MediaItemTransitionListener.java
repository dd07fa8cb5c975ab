/*
 * Player listener whose media item transition callback does nothing, so transitions have no effect
 * here.
 */
package app.audio.playback;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

public final class MediaItemTransitionListener implements Player.Listener {
    @Override // androidx.media3.common.Player.Listener
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
    }
}
