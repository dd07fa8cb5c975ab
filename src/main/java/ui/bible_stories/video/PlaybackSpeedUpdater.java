package ui.bible_stories.video;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;

/**
 * Updates the liked videos of the state for a {@link ToggleLike} event; the second case applies
 * the opposite change of the first.
 */
public final class PlaybackSpeedUpdater implements Function1 {
    public final int caseIndex;

    public final boolean liked;

    public final VideoEvent event;

    public PlaybackSpeedUpdater(boolean liked, VideoEvent videoEvent, int caseIndex) {
        this.caseIndex = caseIndex;
        this.liked = liked;
        this.event = videoEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        BibleStoriesVideoState bibleStoriesVideoState = (BibleStoriesVideoState) obj;
        int caseIndex = this.caseIndex;
        boolean liked = this.liked;
        VideoEvent videoEvent = this.event;
        switch (caseIndex) {
            case 0:
                // The cast to ToggleLike throws for any other event type; the two cases pick the
                // minus and plus calls in opposite order for the same liked value.
                return BibleStoriesVideoState.copy$default(bibleStoriesVideoState, false, liked ? SetsKt.minus(bibleStoriesVideoState.likedVideos, ((ToggleLike) videoEvent).videoId) : SetsKt.plus(bibleStoriesVideoState.likedVideos, ((ToggleLike) videoEvent).videoId), 0, false, null, 495);
            default:
                return BibleStoriesVideoState.copy$default(bibleStoriesVideoState, false, liked ? SetsKt.plus(bibleStoriesVideoState.likedVideos, ((ToggleLike) videoEvent).videoId) : SetsKt.minus(bibleStoriesVideoState.likedVideos, ((ToggleLike) videoEvent).videoId), 0, false, null, 495);
        }
    }
}
